package core.auth;

/**
 * Stand-in for the sign-in service's access token, which can't be had here: only its value.
 */
public record AccessToken(String value) { }
