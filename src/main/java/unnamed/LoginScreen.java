/*
 * Each string starts empty rather than null and is shared statically.
 */
package unnamed;

/**
 * What the player has typed on the login screen: username, password and authenticator code.
 */
public class LoginScreen {

   static String username = "";
   static String password = "";
   static String authCode = "";
}
