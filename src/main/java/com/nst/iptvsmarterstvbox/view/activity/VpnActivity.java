/*
 * Lists the VPN servers returned for this device and shows the name of the one clicked. onCreate
 * wires the list and the label, then calls VpnServersRequest with AppConstants.androidId. The
 * reply arrives in onVpnServersLoaded, which builds the rows and installs a new adapter, and
 * failures show a short toast. A click only changes the label text.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.callback.VPNServersCallback;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemListAdapter;
import app.main.core.ui.ListItem;
import app.network.requests.VpnServersRequest;
import app.tv.core.config.AppConstants;
import app.tv.core.presentation.views.VpnServersView;

/**
 * The VPN servers the app's panel offers; a click picks one.
 */
public class VpnActivity extends Activity implements VpnServersView {
    public RecyclerView serverList;
    public TextView chosenServerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn);
        serverList = findViewById(R.id.rv_servers);
        serverList.setLayoutManager(new LinearLayoutManager(this));
        chosenServerView = findViewById(R.id.tv_chosen_server);
        // The request goes out only after both views are found, because the reply writes to
        // serverList and the click handler to chosenServerView.
        new VpnServersRequest(this, this).requestVpnServers(AppConstants.androidId);
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVpnServersLoaded(VPNServersCallback servers) {
        List<ListItem> items = new ArrayList<>();
        // A reply without data still installs an adapter, just an empty one.
        if (servers.getData() != null) {
            for (VPNServersCallback.Server server : servers.getData()) {
                items.add(new ListItem(server.getId(), server.getName()));
            }
        }
        ItemListAdapter adapter = new ItemListAdapter(this, items);
        // The label comes from the item's label, which is the server name given to ListItem above.
        adapter.setOnItemClickListener((position, item) -> chosenServerView.setText(item.getLabel()));
        serverList.setAdapter(adapter);
    }
}
