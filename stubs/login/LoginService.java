// Stand-in for the login web service (MyLoginServices at /ws/wsandro.asmx), a sign-in service that can't be had here:
// a small HTTP server on 127.0.0.1 that answers a SOAP 1.1 true or false for a user id and password, checked
// against a user=password file. Run: java stubs/login/LoginService.java <port> <users file>
import com.sun.net.httpserver.HttpServer;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

public class LoginService {
    public static void main(String[] args) throws Exception {
        Properties users = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(args[1]))) {
            users.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/ws/wsandro.asmx", exchange -> {
            String answer;
            int status = 200;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
                boolean match = field(request, "password").equals(users.getProperty(field(request, "userid")));
                answer = "<MyLoginServicesResponse xmlns=\"http://service.example/ws/\"><MyLoginServicesResult>" + match
                        + "</MyLoginServicesResult></MyLoginServicesResponse>";
            } catch (Exception e) {
                status = 500;
                answer = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>unreadable request</faultstring></soap:Fault>";
            }
            byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body>" + answer + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static String field(Document request, String name) {
        return request.getElementsByTagNameNS("*", name).item(0).getTextContent();
    }
}
