// Written for the build: the default EventListener that ActivityOrderList creates.
package handler;

import listener.EventListener;

public class DefaultEventListener implements EventListener {
}
