/*
 * Mutable holder of five public string fields, first through fifth, each set by its own setter;
 * because the fields are public they can also be read or written directly.
 */
package app.payload;

public class PayloadForm {
    public String second;
    public String fourth;
    public String fifth;
    public String first;
    public String third;

    public void setFirst(String str) {
        this.first = str;
    }

    public void setSecond(String str) {
        this.second = str;
    }

    public void setThird(String str) {
        this.third = str;
    }

    public void setFourth(String str) {
        this.fourth = str;
    }

    public void setFifth(String str) {
        this.fifth = str;
    }


}
