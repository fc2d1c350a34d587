/*
 * initial is one shared final instance; LoginStep itself carries no state.
 */
package unnamed;

/**
 * A step of the login sequence (client.loginStep); initial is the first.
 */
public class LoginStep {

   static final LoginStep initial = new LoginStep();
}
