package CommonLibrary.network;

/**
 * Stand-in for the shared library's server address.
 */
public record Endpoint(String host, int port) { }
