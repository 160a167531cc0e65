// Replacement for io.microshow.rxffmpeg.RxFFmpegInvoke (RxFFmpeg, native ffmpeg, not served). It runs
// the two commands the app's video-to-GIF conversion gives, and no other:
//   ffmpeg -i VIDEO -vf scale=W:H[:flags=..],palettegen -r RATE PALETTE.png -y
//   ffmpeg -i VIDEO -i PALETTE.png -lavfi scale=W:H[:flags=..],paletteuse[=..] -r RATE OUT.gif -y
// Frames are decoded by the served pure-Java jcodec, taken at RATE frames a second and scaled (-1
// keeps the aspect ratio); palettegen writes a 16x16 PNG of at most 256 colours (median cut of the
// frames' colours), paletteuse writes a looping GIF of the frames mapped to the nearest palette colour
// with the JDK's ImageIO. runCommandRxJava(args) gives a Flowable (io.reactivex.e_2, whose z() is
// subscribe) that does the work on an io thread and ends on the main thread: complete, or failed for
// a missing or undecodable input or a command of another form.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.e_2;
import io.reactivex.schedulers.Schedulers;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.scale.AWTUtil;

public final class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern FILTER =
            Pattern.compile("scale=(-?\\d+):(-?\\d+)(?::flags=\\w+)?,(palettegen|paletteuse(?:=dither=\\w+)?)");
    private static final String GIF_META = "javax_imageio_gif_image_1.0";

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * The Flowable emits one item, the output path, and then completes, with no progress along the
     * way; RxFFmpeg's own call reports progress while the command runs.
     */
    public e_2<Object> runCommandRxJava(String[] command) {
        return e_2.wrap(Flowable.fromCallable(() -> run(command))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    private static String run(String[] args) throws Exception {
        List<String> inputs = new ArrayList<>();
        String filter = null;
        String output = null;
        double rate = 0;
        boolean known = args.length > 0 && "ffmpeg".equals(args[0]);
        for (int i = 1; known && i < args.length; i++) {
            String a = args[i];
            if ("-i".equals(a) && i + 1 < args.length) {
                inputs.add(args[++i]);
            } else if (("-vf".equals(a) || "-lavfi".equals(a)) && i + 1 < args.length) {
                filter = args[++i];
            } else if ("-r".equals(a) && i + 1 < args.length) {
                rate = Double.parseDouble(args[++i]);
            } else if (!"-y".equals(a)) {
                known = output == null && !a.startsWith("-");
                output = a;
            }
        }
        Matcher m = filter == null ? null : FILTER.matcher(filter);
        if (!known || m == null || !m.matches() || output == null || rate <= 0
                || inputs.size() != (m.group(3).equals("palettegen") ? 1 : 2)) {
            throw new IllegalArgumentException("unsupported command: " + String.join(" ", args));
        }
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        // The output format comes only from the filter, PNG for palettegen and GIF for paletteuse,
        // never from the output file's extension as it does in ffmpeg.
        if (inputs.size() == 1) {
            writePalette(inputs.get(0), rate, w, h, new File(output));
        } else {
            writeGif(inputs.get(0), inputs.get(1), rate, w, h, new File(output));
        }
        return output;
    }

    /** Hands each frame taken at [rate] a second, scaled to [w]x[h], to [sink]; fails if there is none. */
    private static void frames(String video, double rate, int w, int h, Consumer<BufferedImage> sink) throws Exception {
        SeekableByteChannel ch = NIOUtils.readableChannel(new File(video));
        int taken = 0;
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(ch);
            PictureWithMetadata p;
            double start = Double.NaN;
            while ((p = grab.getNativeFrameWithMetadata()) != null) {
                if (p.getPicture() == null) continue;
                if (Double.isNaN(start)) start = p.getTimestamp();
                double t = p.getTimestamp() - start + 1e-6;
                if (taken / rate > t) continue;
                BufferedImage frame = scale(AWTUtil.toBufferedImage(p.getPicture(), p.getOrientation()), w, h);
                for (; taken / rate <= t; taken++) sink.accept(frame);
            }
        } finally {
            NIOUtils.closeQuietly(ch);
        }
        if (taken == 0) throw new IOException("no video frames in " + video);
    }

    private static BufferedImage scale(BufferedImage src, int w, int h) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        if (w < 0 && h < 0) {
            w = sw;
            h = sh;
        } else if (w < 0) {
            w = Math.max(1, Math.round(h * (float) sw / sh));
        } else if (h < 0) {
            h = Math.max(1, Math.round(w * (float) sh / sw));
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        // Any flags= value in the scale filter is ignored and every frame is scaled bicubically,
        // whereas ffmpeg's scale filter uses the algorithm the flag names.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** Median cut over a 15-bit histogram of the frames' colours; each box gives its mean colour. */
    private static void writePalette(String video, double rate, int w, int h, File out) throws Exception {
        long[][] sums = new long[4][1 << 15];
        frames(video, rate, w, h, frame -> {
            for (int rgb : frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth())) {
                int bin = (rgb >> 9 & 0x7c00) | (rgb >> 6 & 0x3e0) | (rgb >> 3 & 0x1f);
                sums[0][bin]++;
                sums[1][bin] += rgb >> 16 & 0xff;
                sums[2][bin] += rgb >> 8 & 0xff;
                sums[3][bin] += rgb & 0xff;
            }
        });
        List<int[]> boxes = new ArrayList<>();
        boxes.add(IntStream.range(0, 1 << 15).filter(b -> sums[0][b] > 0).toArray());
        while (boxes.size() < 256) {
            int[] widest = null;
            int axis = 0;
            int range = 0;
            for (int[] box : boxes) {
                for (int ax = 0; ax < 3 && box.length > 1; ax++) {
                    int shift = 10 - 5 * ax;
                    int min = 31, max = 0;
                    for (int b : box) {
                        min = Math.min(min, b >> shift & 31);
                        max = Math.max(max, b >> shift & 31);
                    }
                    if (max - min >= range) {
                        range = max - min;
                        widest = box;
                        axis = shift;
                    }
                }
            }
            if (widest == null) break;
            int shift = axis;
            int[] sorted = Arrays.stream(widest).boxed()
                    .sorted(Comparator.comparingInt(b -> b >> shift & 31)).mapToInt(Integer::intValue).toArray();
            long total = Arrays.stream(sorted).mapToLong(b -> sums[0][b]).sum();
            int cut = 1;
            for (long seen = sums[0][sorted[0]]; cut < sorted.length - 1 && seen * 2 < total; cut++) {
                seen += sums[0][sorted[cut]];
            }
            boxes.remove(widest);
            boxes.add(Arrays.copyOfRange(sorted, 0, cut));
            boxes.add(Arrays.copyOfRange(sorted, cut, sorted.length));
        }
        BufferedImage palette = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            int[] box = boxes.get(Math.min(i, boxes.size() - 1));
            long[] c = new long[4];
            for (int b : box) for (int k = 0; k < 4; k++) c[k] += sums[k][b];
            palette.setRGB(i % 16, i / 16, (int) (c[1] / c[0] << 16 | c[2] / c[0] << 8 | c[3] / c[0]));
        }
        ImageIO.write(palette, "png", out);
    }

    private static void writeGif(String video, String palettePath, double rate, int w, int h, File out) throws Exception {
        BufferedImage palette = ImageIO.read(new File(palettePath));
        if (palette == null) throw new IOException("unreadable palette " + palettePath);
        LinkedHashSet<Integer> set = new LinkedHashSet<>();
        for (int y = 0; y < palette.getHeight() && set.size() < 256; y++) {
            for (int x = 0; x < palette.getWidth() && set.size() < 256; x++) set.add(palette.getRGB(x, y) & 0xffffff);
        }
        int[] colours = set.stream().mapToInt(Integer::intValue).toArray();
        IndexColorModel model = new IndexColorModel(8, colours.length, colours, 0, false, -1, DataBuffer.TYPE_BYTE);
        Map<Integer, Integer> nearest = new HashMap<>();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        out.delete();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            boolean[] first = {true};
            frames(video, rate, w, h, frame -> {
                BufferedImage indexed = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, model);
                for (int y = 0; y < frame.getHeight(); y++) {
                    for (int x = 0; x < frame.getWidth(); x++) {
                        // Each pixel takes the nearest palette colour with no dithering, whatever
                        // dither= asks for; ffmpeg's paletteuse dithers by default.
                        int index = nearest.computeIfAbsent(frame.getRGB(x, y) & 0xffffff, c -> closest(colours, c));
                        indexed.getRaster().setSample(x, y, 0, index);
                    }
                }
                try {
                    IIOMetadata meta = writer.getDefaultImageMetadata(new ImageTypeSpecifier(indexed), null);
                    IIOMetadataNode root = new IIOMetadataNode(GIF_META);
                    IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                    control.setAttribute("disposalMethod", "none");
                    control.setAttribute("userInputFlag", "FALSE");
                    control.setAttribute("transparentColorFlag", "FALSE");
                    control.setAttribute("transparentColorIndex", "0");
                    control.setAttribute("delayTime", String.valueOf(Math.round(100 / rate)));
                    root.appendChild(control);
                    if (first[0]) {
                        IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                        IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                        loop.setAttribute("applicationID", "NETSCAPE");
                        loop.setAttribute("authenticationCode", "2.0");
                        loop.setUserObject(new byte[]{1, 0, 0});
                        apps.appendChild(loop);
                        root.appendChild(apps);
                        first[0] = false;
                    }
                    meta.mergeTree(GIF_META, root);
                    writer.writeToSequence(new IIOImage(indexed, null, meta), null);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
    }

    private static int closest(int[] colours, int c) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < colours.length; i++) {
            int dr = (colours[i] >> 16 & 0xff) - (c >> 16 & 0xff);
            int dg = (colours[i] >> 8 & 0xff) - (c >> 8 & 0xff);
            int db = (colours[i] & 0xff) - (c & 0xff);
            int d = dr * dr + dg * dg + db * db;
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }
}
