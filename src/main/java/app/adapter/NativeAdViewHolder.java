/*
 * Holds the views of one native banner ad row so an ad can be bound to them: the ad container is
 * found in the row, then the title, social-context text, icon and call-to-action button are looked
 * up inside it.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.thewizard.jgrangersv4.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout adContainer;

    public TextView titleView;
    public TextView socialContextView;
    public MediaView iconView;
    public Button callToActionButton;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.native_banner_ad_container);

        // These lookups search only inside the container, so the row layout must contain
        // native_banner_ad_container with these views as its children.
        titleView = adContainer.findViewById(R.id.native_ad_title);
        socialContextView = adContainer.findViewById(R.id.native_ad_social_context);
        iconView = adContainer.findViewById(R.id.native_icon_view);
        callToActionButton = adContainer.findViewById(R.id.native_ad_call_to_action);

    }

    public NativeAdLayout getAdContainer() {
        return adContainer;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    public MediaView getIconView() {
        return iconView;
    }

    public TextView getSocialContextView() {
        return socialContextView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
