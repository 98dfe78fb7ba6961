// Stand-in for Google Analytics' HitBuilders (ScreenViewBuilder, or EventBuilder once a category is set): builds a hit's fields.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public EventBuilder() {
        hit.put("&t", "screenview");
    }

    public EventBuilder setCategory(String category) {
        hit.put("&t", "event");
        hit.put("&ec", category);
        return this;
    }

    public EventBuilder setAction(String action) {
        hit.put("&ea", action);
        return this;
    }

    public EventBuilder setLabel(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
