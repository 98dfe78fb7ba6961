// Stand-in bean: one state of the state search.
package com.dorlevex.feature.forceLivereMove.response;

public class StateData {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
