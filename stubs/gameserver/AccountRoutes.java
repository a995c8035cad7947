/*
 * Part of the game server stand-in (see GameServer): the account server's paths.
 */
package gameserver;

class AccountRoutes {
    static void register() {
    }
}
