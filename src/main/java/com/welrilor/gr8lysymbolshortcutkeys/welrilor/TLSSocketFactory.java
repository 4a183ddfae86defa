/*
 * Wraps the socket factory of a TLS SSLContext and sends every socket through enableTLS before
 * handing it out. Cipher-suite queries go straight to the wrapped factory. Each of the six
 * createSocket overloads makes its socket there and then narrows that socket's enabled protocols.
 * The wrapped factory is set only in the constructor, so no socket can be made unless construction
 * succeeds.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory over a TLS context with the platform's default key and trust managers,
 * whose sockets have every TLS version that the platform supports enabled, TLS 1.2 among them.
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory factory;

    public TLSSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers, trust managers and random source make init fall back to the platform
        // defaults. getInstance throws NoSuchAlgorithmException when no provider offers TLS, init
        // may throw KeyManagementException, and both reach the caller.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        factory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Every overload below follows the same pattern: create the socket in the wrapped factory,
        // then pass it through enableTLS.
        return enableTLS(factory.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(factory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(factory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Keeps each protocol the socket supports whose name starts with TLS and drops the rest, so
     * supported SSLv3, TLSv1, TLSv1.1 and TLSv1.2 become enabled TLSv1, TLSv1.1 and TLSv1.2. A
     * socket that is not an SSLSocket comes back untouched.
     */
    private Socket enableTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> tls = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (protocol.startsWith("TLS")) tls.add(protocol);
            }
            sslSocket.setEnabledProtocols(tls.toArray(new String[0]));
        }
        return socket;
    }
}
