// Stand-in for the main app's backend: GET /mdp/images/NAME.png, pictures (one plain colour per name).
package stubs.mdp;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** GET /mdp/images/NAME.png: a 320x160 PNG of one colour, the same for the same name. */
public class ImagesHandler extends MdpHandler {

	@Override
	public String[] paths() {
		return new String[] { "/mdp/images" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() != 1 || !segments.get(0).endsWith(".png")) {
			send(ex, 404, error("NOT_FOUND", "No picture " + String.join("/", segments)));
			return;
		}
		int hash = segments.get(0).hashCode();
		int rgb = 0x204060 + ((hash & 0x3f) << 16) + (((hash >> 6) & 0x3f) << 8) + ((hash >> 12) & 0x3f);
		send(ex, 200, "image/png", png(320, 160, rgb));
	}

	private static byte[] png(int w, int h, int rgb) throws IOException {
		byte[] raw = new byte[(w * 3 + 1) * h];
		for (int y = 0; y < h; y++) {
			int row = y * (w * 3 + 1);
			for (int x = 0; x < w; x++) {
				raw[row + 1 + x * 3] = (byte) (rgb >> 16);
				raw[row + 2 + x * 3] = (byte) (rgb >> 8);
				raw[row + 3 + x * 3] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished())
			z.write(buf, 0, deflater.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
