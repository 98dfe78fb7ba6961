// Stand-in for the data-binding compiler's generated callback.Function0: forwards an invoke with its source id.
package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeCallback implements Function0<Unit> {
    private final InvokeListener mListener;
    private final int mSourceId;

    public InvokeCallback(InvokeListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }

    public interface InvokeListener {
        Unit _internalCallbackInvoke(int sourceId);
    }
}
