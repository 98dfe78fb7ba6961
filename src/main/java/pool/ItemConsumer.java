/*
 * Declares one callback that receives a camera frame item.
 */
package pool;

public interface ItemConsumer {
    void consume(com.otaliastudios.cameraview.frame.Frame item);
}
