/*
 * Binds a list of Notification2 announcements to RecyclerView cards that show a title, a message
 * and a day-count label. Clicking a card opens AnnouncementAlertActivity with the title and
 * message as extras. Gaining or losing focus scales the card's inner layout and swaps its
 * background. Every label, log tag, extra key and animated property name comes from the static
 * string tables, which are filled once and shared by all instances.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.Notification2;
import com.nst.iptvsmarterstvbox.view.activity.AnnouncementAlertActivity;
import com.nst.iptvsmarterstvbox.view.activity.AnnouncementsActivity;
import com.thewizard.jgrangersv4.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.StringDecoder;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementViewHolder> {

    /**
     * Indexes 0 to 9 are used by daysSince and onBindViewHolder: the date pattern, log text, and
     * the values compared against and shown for the date label.
     */
    private static String[] strings;
    /**
     * Keys for the title and message extras, in that order, read by the card click listener.
     */
    private static String[] extraKeys;
    /**
     * Two property names, each animated to the same scale value by FocusAnimator.
     */
    private static String[] animationProperties;

    public Context context;
    public Context viewContext;
    public List<Notification2> announcements;
    public AnnouncementsActivity activity;
    public ImageView divider;
    public boolean dividerVisible = true;

    // Strings are stored encoded and decoded once when the class loads
    static {
        String[] encoded = {"ScKit-9266b12698ddcee1fde38d4c880f0770cbab02530455e0db64749c74f6581e42",
                "ScKit-9a0f974a3439c29671be9a8617a31364", "ScKit-82077e3b1e1dc3acb5822ebebe7d3add",
                "ScKit-9f2bfd9432d55b89e4fae0e7d2152d51", "ScKit-20eb038227ee133786c20b601d15ef73",
                "ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-79ab11e72dff3fb2ce381f89c369cac3",
                "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-24fa10c655be287221d95165d9abc0a9",
                "ScKit-cfca0264b398bbe5017f65bcd42075ba"};
        // Each slot is filled from the same index of encoded, so the order of these calls does not
        // change the result.
        String[] decoded = new String[10];
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        strings = decoded;

        String[] encodedExtraKeys = {"ScKit-641a27d20f034de32ff34eaeefc5b838", "ScKit-ab1730c614b53b7978025b12de71587e"};
        extraKeys = new String[]{StringDecoder.decode(encodedExtraKeys[0]),
                StringDecoder.decode(encodedExtraKeys[1])};

        String[] encodedProperties = {"ScKit-37b1150dac55217b6dc46c7bc9d94b3b", "ScKit-00a8e82f6982398356df851e34905f25"};
        animationProperties = new String[]{StringDecoder.decode(encodedProperties[0]),
                StringDecoder.decode(encodedProperties[1])};
    }

    /**
     * This constructor sets context but leaves activity null, while the other does the reverse.
     * Only viewContext, which both set, is used for inflation and for starting activities.
     */
    public AnnouncementsAdapter(List<Notification2> announcements, Context context, Context viewContext) {
        this.context = context;
        this.announcements = announcements;
        this.viewContext = viewContext;
    }

    public AnnouncementsAdapter(List<Notification2> announcements, AnnouncementsActivity activity, Context viewContext) {
        this.activity = activity;
        this.announcements = announcements;
        this.viewContext = viewContext;
    }

    /**
     * Formats the current time with the pattern and parses it back, so "now" is cut to the
     * pattern's precision before comparing. The absolute gap is divided by 86,400,000 ms with
     * integer division. For example, two dates 36 hours apart give "1", and a future date also
     * counts as positive. A null or unparseable date is caught and returns "", the initial value.
     */
    public String daysSince(String date) {
        String pattern = strings[0];
        String currentDate = "";
        String days = "";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            currentDate = df.format(c.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date cal_d = sdf.parse(currentDate);
            Date d = sdf.parse(date);
            long daysBetween = Math.abs(cal_d.getTime() - d.getTime()) / (24 * 60 * 60 * 1000);
            days = Long.toString(daysBetween);
            Log.e(strings[1], strings[2] + days);
        } catch (Exception e) {
            Log.e(strings[4], strings[3] + e);
        }
        return days;
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, final int position) {
        final Notification2 announcement = announcements.get(position);
        holder.headerText.setText(announcement.getTitle());
        // Copied into final locals so the click listener below keeps this row's text even after
        // the holder is rebound.
        final String title = announcement.getTitle();
        final String message = announcement.getMessage();
        holder.messageText.setText(announcement.getMessage());
        String days = daysSince(announcement.getCreatedOn());
        if (days.equalsIgnoreCase(strings[5])) {
            holder.dateText.setText(strings[6]);
        } else if (!days.equalsIgnoreCase(strings[7])) {
            holder.dateText.setText(days + strings[9]);
        } else {
            holder.dateText.setText(strings[8]);
        }
        holder.getCard().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getViewContext(), AnnouncementAlertActivity.class);
                intent.putExtra(extraKeys[0], title);
                intent.putExtra(extraKeys[1], message);
                getViewContext().startActivity(intent);
            }
        });
        // A new listener is made on each bind and replaces the previous one. It is set on the
        // card, but it animates notificationLayout.
        holder.getCard().setOnFocusChangeListener(new FocusAnimator(holder.notificationLayout));
    }

    @NonNull
    @Override
    public AnnouncementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(viewContext).inflate(R.layout.layout_announcements, parent, false);
        return new AnnouncementViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    public Context getViewContext() {
        return viewContext;
    }

    public class FocusAnimator implements View.OnFocusChangeListener {
        public final View view;

        public FocusAnimator(View view) {
            this.view = view;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            float scale;
            if (hasFocus) {
                scale = 1.02f;
            } else {
                scale = 1.0f;
            }
            this.animateFocusPrimary(scale);
            this.animateFocusSecondary(scale);
            if (hasFocus) {
                this.view.setBackgroundResource(R.drawable.dashboard_sidebar_round_edges_focused);
            } else {
                this.view.setBackgroundResource(R.drawable.dashboard_sidebar_round_edges);
            }
        }

        /**
         * A single target value makes the animator start from the property's current value, so a
         * focus change during a running 300 ms animation continues from the partly scaled size.
         */
        public final void animateFocusPrimary(final float n) {
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, animationProperties[0], new float[]{n});
            ofFloat.setDuration(300L);
            ofFloat.start();
        }

        public final void animateFocusSecondary(final float n) {
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, animationProperties[1], new float[]{n});
            ofFloat.setDuration(300L);
            ofFloat.start();
        }
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText, messageText, dateText;
        public View itemView;
        public CardView card ;
        public RelativeLayout notificationLayout;

        public AnnouncementViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            headerText = this.itemView.findViewById(R.id.tv_message_header);
            messageText = this.itemView.findViewById(R.id.tv_message);
            dateText = this.itemView.findViewById(R.id.tv_created_date);
            card = this.itemView.findViewById(R.id.card_notification);
            notificationLayout = this.itemView.findViewById(R.id.rl_notification);
            // Writes the adapter-wide divider field, so after several holders are created it
            // refers to the divider of the one created last.
            divider = this.itemView.findViewById(R.id.iv_divider);
        }

        public CardView getCard() {
            return card;
        }
    }
}
