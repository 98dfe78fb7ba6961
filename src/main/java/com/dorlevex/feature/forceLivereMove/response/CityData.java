// Stand-in bean: one city of the city search.
package com.dorlevex.feature.forceLivereMove.response;

public class CityData {
    private String name;

    public String getName() {
        return name;
    }
}
