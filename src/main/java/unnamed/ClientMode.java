/*
 * Two fixed instances used as named values; since the class has no fields, they are told apart by
 * identity.
 */
package unnamed;

/**
 * How the client starts after login: remembered when the player chose to keep the username,
 * standard otherwise (LabelComponent.updateClientMode sets client.clientMode).
 */
public class ClientMode {

   static final ClientMode standard = new ClientMode();
   static final ClientMode remembered = new ClientMode();
}
