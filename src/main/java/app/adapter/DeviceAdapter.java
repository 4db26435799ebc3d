/*
 * Shows a list of billing devices in a RecyclerView, one row per device with its name and either a
 * tick or an empty circle marking the chosen one. The constructor copies the supplied list and
 * picks activeLabel from two decoded labels according to a stored preference, and selectedPosition
 * starts with no row chosen. Clicking a row records its index, passes that device's name and
 * details to the hosting APPInPurchaseActivity, then rebinds every row so exactly that row shows
 * the tick. The context must be that activity, or the cast in the click handler fails.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.pojo.BillingDeviceInfo;
import com.nst.iptvsmarterstvbox.view.activity.APPInPurchaseActivity;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.preferences.AppPreferences;
import app.settings.SettingsConstants;
import app.util.StringDecoder;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    /**
     * Both labels are decoded once, when the class is loaded, and shared by every adapter
     * instance.
     */
    private static String[] labels = new String[]{StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9"), StringDecoder.decode("ScKit-33b4bc918be14470a5fd968843e2aa9a")};
    public final List<BillingDeviceInfo> devices;
    public int selectedPosition;
    public String activeLabel = labels[0];
    public Context context;

    public DeviceAdapter(Context context, List<BillingDeviceInfo> list) {
        this.context = context;
        // Copying into a new ArrayList means later changes to the caller's list do not alter what
        // this adapter shows; a null list makes addAll throw.
        this.devices = new ArrayList<>();
        this.devices.addAll(list);
        // The label depends on the stored preference value
        if (new AppPreferences(context).getStoredValue().equals(SettingsConstants.reportUrl)) {
            this.activeLabel = labels[1];
        } else {
            this.activeLabel = labels[0];
        }
        // -1 matches no valid adapter position, so no row is ticked until the user clicks one.
        this.selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(@NotNull final DeviceViewHolder deviceViewHolder, final int position) {
        try {
            deviceViewHolder.titleText.setText(this.devices.get(position).getDeviceName());
            // Because the click handler calls notifyDataSetChanged, this branch runs again for the
            // newly chosen row, which both ticks it and moves focus onto it; every other row is
            // reset to the empty circle, since recycled holders may still carry an old tick.
            if (this.selectedPosition == position) {
                deviceViewHolder.checkIcon.setImageResource(R.drawable.green_tick);
                deviceViewHolder.container.requestFocus();
            } else {
                deviceViewHolder.checkIcon.setImageResource(R.drawable.empty_circle_black);
            }
            // A new listener is built on every bind and holds this row's container, holder and
            // bound position.
            deviceViewHolder.container.setOnFocusChangeListener(new FocusHighlightListener(deviceViewHolder.container, deviceViewHolder, position));
            deviceViewHolder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener captured position when the row was bound. If the list changes
                    // without a rebind, the click acts on the old index.
                    DeviceAdapter.this.selectedPosition = position;
                    ((APPInPurchaseActivity) DeviceAdapter.this.context).onDeviceSelected(DeviceAdapter.this.devices.get(position).getDeviceName(), DeviceAdapter.this.devices.get(position).getDeviceDetails());
                    // Rebinding all rows clears the old tick: with row 0 chosen and row 2 clicked,
                    // selectedPosition becomes 2, row 0 rebinds to the empty circle and row 2 to
                    // the tick.
                    DeviceAdapter.this.notifyDataSetChanged();
                    // Sets the tick on the clicked holder right away, without waiting for the
                    // rebind that was just requested.
                    deviceViewHolder.checkIcon.setImageResource(R.drawable.green_tick);
                }
            });
        } catch (Exception unused) {
        }
    }

    @Override
    public int getItemCount() {
        if (this.devices != null) {
            return this.devices.size();
        }
        return 0;
    }

    @Override
    @NotNull
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_devices_adapter, parent, false));
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkIcon;
        public RelativeLayout container;
        public TextView titleText;

        public DeviceViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.tv_cat_name);
            this.container = view.findViewById(R.id.rl_sidebar);
            this.checkIcon = view.findViewById(R.id.iv_checkbox);
        }
    }

    /**
     * Inner class, so each listener can reach the adapter's state; it keeps the row's view, holder
     * and position as given at bind time.
     */
    public class FocusHighlightListener implements View.OnFocusChangeListener {

        public final DeviceViewHolder holder;
        public int position = 0;
        public final View view;

        public FocusHighlightListener(View view, DeviceViewHolder holder, int position) {
            this.view = view;
            this.holder = holder;
            this.position = position;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }
}
