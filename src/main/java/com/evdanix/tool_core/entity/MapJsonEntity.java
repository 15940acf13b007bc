package com.evdanix.tool_core.entity;

/**
 * Parsed content of the downloaded map JSON file.
 */
public class MapJsonEntity {
}
