package com.just.agentweb;

/** Stand-in for AgentWeb (no registry serves it): how links to other apps are opened. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
