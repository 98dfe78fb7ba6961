// Stand-in for the data-binding compiler's generated callback.OnClickListener: forwards a click with its source id.
package callback;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private final ClickListener mListener;
    private final int mSourceId;

    public ActionClickListener(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickListener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
