/*
 * Part of the game server stand-in (see GameServer): the invite server's paths.
 */
package gameserver;

class InviteRoutes {
    static void register() {
    }
}
