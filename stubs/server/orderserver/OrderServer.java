package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Stand-in for the order server, which can't be had here. It takes a posted GetOrderIdReq XML and
 * answers 200 with a new OrderId for it, or 400 when the request has no PayCode.
 * On its own: java stubs/server/orderserver/OrderServer.java [port] (8088 by default).
 */
public class OrderServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order", OrderServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String payCode = null;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            NodeList codes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getElementsByTagName("PayCode");
            if (codes.getLength() > 0) {
                payCode = codes.item(0).getTextContent().trim();
            }
        } catch (Exception e) {
            payCode = null;
        }
        int status = 400;
        String reply = "<Response><MsgType>GetOrderIdResp</MsgType><Error>no PayCode</Error></Response>";
        if (payCode != null && !payCode.isEmpty()) {
            status = 200;
            reply = "<Response><MsgType>GetOrderIdResp</MsgType><OrderId>"
                    + UUID.randomUUID().toString().replace("-", "") + "</OrderId></Response>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        HttpServer server = start(port);
        System.out.println("order server on http://127.0.0.1:" + server.getAddress().getPort() + "/order");
    }
}
