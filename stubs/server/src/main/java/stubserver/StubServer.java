package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the installer backend, for local runs and tests: the JDK HTTP server on 127.0.0.1,
 * in-memory state seeded from seed.json, answers computed from that state and the request.
 */
public final class StubServer {

    private final HttpServer http;
    private final Router router;

    private StubServer(HttpServer http, Router router) {
        this.http = http;
        this.router = router;
    }

    /** Starts on the given port (0 = any free port), bound to 127.0.0.1 only, with fresh seeded state. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Router router = new Router();
            State state = State.seed();
            LoginEndpoints.register(router, state);
            OrderEndpoints.register(router, state);
            InventoryEndpoints.register(router, state);
            ClaimEndpoints.register(router, state);
            NotificationEndpoints.register(router, state);
            InstallEndpoints.register(router, state);
            HomeEndpoints.register(router, state);
            VerifyEndpoints.register(router, state);
            SelbeViaEndpoints.register(router, state);
            CheckInstallEndpoints.register(router, state);
            TaltazoEndpoints.register(router, state);
            http.createContext("/", router);
            http.start();
            return new StubServer(http, router);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests whose X-APP-VERSION is below this get the header X-APP-STATE: FORCE_UPDATE; null = off. */
    public void setMinimumAppVersion(String version) {
        router.minimumAppVersion = version;
    }

    /** When on, every request is answered 503. */
    public void setMaintenance(boolean on) {
        router.maintenance = on;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
    }
}
