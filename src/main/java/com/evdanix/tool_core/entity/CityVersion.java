package com.evdanix.tool_core.entity;

/**
 * A downloadable JSON file of the server: its path and version.
 */
public class CityVersion {
    private String url;
    /**
     * There are no setters, so both fields stay null unless a reflective parser such as Gson fills
     * them.
     */
    private String version;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
