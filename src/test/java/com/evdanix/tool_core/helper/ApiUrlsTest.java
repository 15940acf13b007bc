/*
 * Checks how ApiUrls chooses hosts from the API environment code and build type held in
 * AppEnvironment, and how buildImageUrl turns paths into full image URLs. Each case sets both
 * values through env, and the @After method restores code 258546 with a release build so later
 * tests see production hosts.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.ApiUrls.buildImageUrl;
import static com.evdanix.tool_core.helper.ApiUrls.getApiUrl;
import static com.evdanix.tool_core.helper.ApiUrls.getImageBaseUrl;
import static com.evdanix.tool_core.helper.ApiUrls.getKetangUrl;
import static com.evdanix.tool_core.helper.ApiUrls.getPayUrl;
import static com.evdanix.tool_core.helper.ApiUrls.isTestEnvironment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdanix.config.AppEnvironment;

import org.junit.After;
import org.junit.Test;

public class ApiUrlsTest {

    /**
     * Sets both inputs together, because the chosen host depends on the pair.
     */
    private static void env(int code, String type) {
        AppEnvironment.setApiEnv(code);
        AppEnvironment.setBuildType(type);
    }

    @After
    public void reset() {
        env(258546, "release");
    }

    @Test
    public void hostsFollowEnvironmentAndReleaseForcesProduction() {
        // Traced: with debug, 127474 gives the test hosts, 193010 the rd host and 258546 the https
        // production host, and only the first two count as a test environment.
        env(127474, "debug");
        assertEquals("http://api.test.school.example/", getApiUrl());
        assertEquals("http://ketang.api.test.school.example/", getKetangUrl());
        assertTrue(isTestEnvironment());
        env(193010, "debug");
        assertEquals("http://api.rd.school.example/", getApiUrl());
        assertTrue(isTestEnvironment());
        env(258546, "debug");
        assertEquals("https://api.school.example/", getApiUrl());
        assertFalse(isTestEnvironment());
        // An empty build type behaves like debug, not like release.
        env(127474, "");
        assertEquals("http://api.test.school.example/", getApiUrl());
        // An unknown code gives an empty API url, while the pay url is still the production one.
        env(1, "debug");
        assertEquals("", getApiUrl());
        assertEquals("https://pay.school.example/", getPayUrl());
        // A release build forces the production API and ketang hosts and clears isTestEnvironment
        // even with code 127474, but the image base url still follows the code.
        env(127474, "release");
        assertEquals("https://api.school.example/", getApiUrl());
        assertEquals("https://ketang.api.school.example/", getKetangUrl());
        assertEquals("http://tu.test.school.example/", getImageBaseUrl());
        assertFalse(isTestEnvironment());
    }

    @Test
    public void buildImageUrlPrefixesRelativePathsAndEncodes() {
        env(127474, "debug");
        // A relative path is appended to the image base, with its space encoded as %20.
        assertEquals("http://tu.test.school.example/img/a%20b.png", buildImageUrl("img/a b.png"));
        env(258546, "release");
        // A leading slash is not doubled after the base.
        assertEquals("https://tu.school.example/a.png", buildImageUrl("/a.png"));
        // An absolute URL keeps its own host, but its path and query are encoded, so ? and =
        // become %3F and %3D.
        assertEquals("https://x.example/a%20b.png%3Fq%3D1", buildImageUrl("https://x.example/a b.png?q=1"));
        // null yields an empty string.
        assertEquals("", buildImageUrl(null));
    }
}
