/*
 * Pools byte buffers on top of ObjectPool in one of two storage modes, fixed at construction. With
 * a Releaser, each prepared or recycled buffer is handed to it. Without one, buffers are kept in a
 * bounded queue whose capacity is the pool size. prepare allocates count() buffers of itemSize()
 * bytes, and recycle returns a buffer only if it is flagged recycled.
 */
package pool;

import java.util.concurrent.LinkedBlockingQueue;

import events.Listener;
import settings.Config;

public class ByteArrayPool extends ObjectPool<byte[]> {
    private Releaser releaser;
    private LinkedBlockingQueue<byte[]> queue;
    /**
     * 0 sends buffers to the releaser and 1 to the queue; only the field for the chosen mode is
     * set.
     */
    private final int storageMode;

    public interface Releaser {
        void release(byte[] bytes);
    }

    public ByteArrayPool(final int size, final Releaser releaser){
        super(size, byte[].class);

        if(releaser != null){
            storageMode = 0;
            this.releaser = releaser;
        }
        else{
            storageMode = 1;
            this.queue = new LinkedBlockingQueue<>(size);
        }
    }

    @Override
    public void reset() {
        super.reset();

        // Only the queue mode holds buffers here, so it is the only mode to clear.
        if(storageMode == 1) {
            queue.clear();
        }
    }

    @Override
    public void prepare(final int width, final Config config, final Listener listener) {
        super.prepare(width, config, listener);
        final int size = itemSize();

        for(int i = 0; i < count(); i++){
            switch (storageMode){
                case 0:
                    releaser.release(new byte[size]); break;

                case 1:
                    queue.offer(new byte[size]); break;
            }
        }
    }

    @Override
    protected void recycle(final byte[] buffer, final boolean recycled) {
        // Only buffers of the current item size go back to the pool
        if(!recycled || buffer.length != itemSize())
            return;

        switch (storageMode){
            case 0:
                releaser.release(buffer); break;

            case 1:
                // offer drops the buffer instead of blocking once the queue already holds size
                // buffers.
                queue.offer(buffer); break;
        }
    }
}
