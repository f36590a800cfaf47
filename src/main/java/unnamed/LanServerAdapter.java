/*
 * Shows SMB servers in a RecyclerView, one row per server with its name and host address.
 * onCreateViewHolder inflates a row binding held by a ServerViewHolder, and onBindViewHolder fills
 * it and wires a click on the row container to the listener given at construction. Stable IDs are
 * enabled and derived from each server's hashCode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.SmbServer;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;

import kotlin.Unit;

public final class LanServerAdapter extends BaseRecyclerAdapter<SmbServer, LanServerAdapter.ServerViewHolder> {
    private final ServerSelectListener<SmbServer, Unit> listener;

    public LanServerAdapter(ServerSelectListener<? super SmbServer, Unit> serverSelectListener) {
        super();
        NullChecks.checkNotNullParameter(serverSelectListener, "listener");
        // The listener accepts any supertype of SmbServer, so narrowing it to SmbServer is an
        // unchecked cast that holds because it only ever receives SmbServer values.
        this.listener = (ServerSelectListener<SmbServer, Unit>) serverSelectListener;
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long, so a row's ID stays the same only while that
        // server's hashCode does not change.
        return getItem(position).hashCode();
    }

    public final ServerSelectListener<SmbServer, Unit> getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        NullChecks.checkNotNullParameter(holder, "holder");
        SmbServer server = getItem(position);
        LanSmbServerItemBinding binding = holder.getBinding();
        // A new click listener is set on every bind, so a recycled row reports the server at its
        // current position rather than the one it showed before.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanServerAdapter.this.getListener().onServerSelected(server);
            }
        });
        TextView hostView = binding.hostView;
        NullChecks.checkNotNullExpressionValue(hostView, "binding.hostText");
        hostView.setText(server.getName());
        TextView addressView = binding.addressView;
        NullChecks.checkNotNullExpressionValue(addressView, "binding.addressText");
        // Shows the numeric address text of the server's InetAddress, not a resolved host name.
        addressView.setText(server.getAddress().getHostAddress());
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        NullChecks.checkNotNullExpressionValue(context, "parent.context");
        LanSmbServerItemBinding binding = LanSmbServerItemBinding.inflate(ActivityStarter.layoutInflater(context), parent, false);
        NullChecks.checkNotNullExpressionValue(binding, "ItemLanSmbServerBinding.…tInflater, parent, false)");
        return new ServerViewHolder(binding);
    }

    @Override
    protected boolean isStableIdsEnabled() {
        return true;
    }

    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        private final LanSmbServerItemBinding binding;

        public ServerViewHolder(LanSmbServerItemBinding lanSmbServerItemBinding) {
            super(lanSmbServerItemBinding.getRoot());
            NullChecks.checkNotNullParameter(lanSmbServerItemBinding, "binding");
            this.binding = lanSmbServerItemBinding;
        }

        public final LanSmbServerItemBinding getBinding() {
            return this.binding;
        }
    }
}
