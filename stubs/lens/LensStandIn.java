package lens;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/**
 * Plain stand-in of the lens recognition service (reading maths from a photo can't be rebuilt
 * here). A POST whose JSON body has a "url" holding a base64 JPEG data URI gets one line with the
 * LaTeX it was started with; anything else gets HTTP 400.
 * Start: java stubs/lens/LensStandIn.java PORT LATEX, then run the app with -Dlens.url=http://127.0.0.1:PORT
 */
public class LensStandIn {

    private static final Pattern URL = Pattern.compile("\"url\"\\s*:\\s*\"data:image/jpeg;base64,([^\"]*)\"");

    public static HttpServer start(int port, String latex) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = URL.matcher(body);
            byte[] reply = new byte[0];
            int status = 400;
            try {
                if (exchange.getRequestMethod().equals("POST") && m.find()) {
                    // Decodes the picture as JPEG; anything else throws and gets 400.
                    ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
                    jpeg.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(m.group(1)))));
                    jpeg.read(0);
                    status = 200;
                    reply = ("{\"latex\": \"" + escape(latex) + "\", \"latex_confidence\": 0.9}\n").getBytes(StandardCharsets.UTF_8);
                }
            } catch (IllegalArgumentException | IOException e) {
                status = 400;
            }
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("lens stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
