// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

/**
 * One area of the server (users, goods, cart, orders, devices...). An area is built with the {@link StubServer}, reads its part of
 * {@code server.seed()}, keeps its own state in memory and registers its handlers here; it is
 * added with one line in the StubServer constructor.
 */
public interface Area {

    void register(Routes routes);
}
