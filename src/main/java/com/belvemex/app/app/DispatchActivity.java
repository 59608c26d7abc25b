package com.belvemex.app.app;

/**
 * Started after sign-in: routes the new session as the launcher does.
 */
public class DispatchActivity extends SplashScreen {
}
