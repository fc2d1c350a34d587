/*
 * Keeps the username, password and authenticator code of the login in progress in static fields,
 * readable from anywhere; store overwrites all three together.
 */
package unnamed;

/**
 * The credentials of the login in progress, stored from the login screen when the player logs in
 * (LabelComponent.updateClientMode).
 */
public class CredentialStore {

   static String username;
   static String password;
   static String authCode;

   static void store(String username, String password, String authCode, int guard) {
      CredentialStore.username = username;
      CredentialStore.password = password;
      CredentialStore.authCode = authCode;
   }
}
