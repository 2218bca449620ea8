/*
 * Builds a group avatar by drawing member pictures as square tiles on a 170 by 170 background and
 * encoding the result as JPEG bytes. generate places the tiles with ofImagePositions, which takes
 * a tile size from calcWidth and a fixed arrangement for each picture count from two to nine, and
 * shrinks each tile by 4 pixels to leave gaps. A single picture, or any failure that leaves no
 * encoded bytes, returns the bundled default avatar from ofDefaultImage instead. The background
 * and the default avatar are both read from the class path through defaultAvatarBg and
 * defaultAvatar.
 */
package io.milemex.usercenter.engine;

import com.google.common.collect.Lists;
import com.google.common.io.ByteStreams;

import io.atworkcommons.logging.Loggers;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Util class on given more than one avatar picture, then use them to create
 * a new avatar.
 *
 */
public final class DiscussionAvatarHelper {


    /**
     * Canvas size in pixels; calcWidth and the offsets in ofImagePositions are derived from the
     * width, so changing it moves every layout.
     */
    private static int AVATAR_WIDTH = 170;
    private static int AVATAR_HEIGHT = 170;
    /**
     * Resource names resolved through the class loader, so they are looked up from the root of the
     * class path.
     */
    private static final String DEFAULT_GROUP_AVATAR_PIC = "default_group_avatar.png";
    private static final String DEFAULT_GROUP_AVATAR_BG_PIC = "group_avatar_bg.png";

    /**
     * Opens the default group avatar resource, and the caller owns and closes the returned stream;
     * if an exception is thrown, it is logged and an empty stream is returned in its place.
     */
    static InputStream defaultAvatar() {
        try {
            return DiscussionAvatarHelper.class.getClassLoader().getResourceAsStream(DEFAULT_GROUP_AVATAR_PIC);
        } catch (Exception e) {
            Loggers.me().warn(DiscussionAvatarHelper.class, "init default avatar occur a error", e);
            return new ByteArrayInputStream(new byte[0]);
        }
    }

    /**
     * Same as defaultAvatar, but for the background picture that generate draws under the tiles.
     */
    static InputStream defaultAvatarBg() {
        try {
            return DiscussionAvatarHelper.class.getClassLoader().getResourceAsStream(DEFAULT_GROUP_AVATAR_BG_PIC);
        } catch (Exception e) {
            Loggers.me().warn(DiscussionAvatarHelper.class, "init default avatar occur a error", e);
            return new ByteArrayInputStream(new byte[0]);
        }
    }


    private DiscussionAvatarHelper() {
    }

    /**
     * One picture goes straight to the default avatar. Otherwise the background is scaled to fill
     * a 170 by 170 canvas, each tile is drawn at its computed position, and the canvas is written
     * as JPEG; with zero or more than nine pictures no tiles are placed, so only the background is
     * encoded.
     */
    static byte[] generate(List<Image> images) {
        if (images.size() == 1) {
            return ofDefaultImage();
        }
        // Stays empty if anything below throws, which triggers the fallback at the end.
        byte[] bytes = new byte[0];
        try (InputStream bg = defaultAvatarBg()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // TYPE_INT_RGB has no alpha channel, which matches JPEG output.
            BufferedImage image = new BufferedImage(AVATAR_WIDTH, AVATAR_HEIGHT, BufferedImage.TYPE_INT_RGB);
            // The background is drawn with a white fill, so any transparent pixels in it come out
            // white on the RGB canvas.
            Graphics graphics = image.getGraphics();
            // 背景
            graphics.drawImage(ImageIO.read(bg), 0, 0, AVATAR_WIDTH, AVATAR_HEIGHT, Color.WHITE, null);
            List<ImagePosition> positionImages = ofImagePositions(images);
            // Tiles are drawn with no background colour, so their transparent parts show the
            // background drawn before them.
            positionImages.forEach(it -> image.getGraphics().drawImage(it.img, it.x, it.y, it.width, it.height, null, null));
            ImageIO.write(image, "jpeg", outputStream);
            bytes = outputStream.toByteArray();
            outputStream.close();
        } catch (Exception e) {
            // Any failure while reading, drawing or encoding is logged and swallowed; bytes stays
            // empty, and the default image is returned below.
            Loggers.me().warn(DiscussionAvatarHelper.class, "generate default avatar occur a error", e);
        }
        if (bytes.length <= 0) {
            return ofDefaultImage();
        } else {
            return bytes;
        }
    }

    /**
     * Copies the whole default avatar resource into a byte array; an IOException is logged, and
     * whatever was copied so far, possibly nothing, is returned.
     */
    static byte[] ofDefaultImage() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (InputStream in = defaultAvatar()) {
            ByteStreams.copy(in, outputStream);
        } catch (IOException e) {
            Loggers.me().warn(DiscussionAvatarHelper.class, "generate default avatar occur a error", e);
        }
        return outputStream.toByteArray();
    }

    /**
     * Where one tile goes on the canvas and the size it is scaled to; a mutable holder passed from
     * ofImagePositions to the drawing loop in generate.
     */
    static class ImagePosition {
        public int x;
        public int y;
        public int width;
        public int height;
        public Image img;

        public ImagePosition(int x, int y, int width, int height, Image img) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.img = img;
        }
    }

    /**
     * Width and height both come from calcWidth, so every tile is square: 80 pixels for two to
     * four pictures and 53 for five to nine, drawn 4 smaller (76 or 49) to leave a gap. Every x
     * and y includes an 8-pixel margin. Counts outside two to nine fall to default and give an
     * empty list.
     */
    private static List<ImagePosition> ofImagePositions(List<Image> images) {
        List<ImagePosition> list = Lists.newArrayList();
        int width = calcWidth(images.size());
        int height = calcWidth(images.size());
        switch (images.size()) {
            // Two tiles side by side: x = 80 * i + 8 gives 8 and 88, and y = 80 / 2 + 8 = 48 moves
            // the row down by half a tile.
            case 2:{
                // 两张图的情况 全局并排
                for (int i = 0; i < images.size(); i++) {
                    list.add(new ImagePosition(((width * i) + 8), (height / 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                }
                break;
            }
            // One tile centred on top at x = 40 + 8 = 48, y = 8, then the other two on the second
            // row at x 8 and 88, y = 88.
            case 3:{
                // 3张图的情况 第一行1个居中 第二行两个
                for (int i = 0; i < images.size(); i++) {
                    if (i == 0) {
                        list.add(new ImagePosition((width / 2) + 8, 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(((width * (i - 1)) + 8), height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            }
            // A 2 by 2 grid with x at 8 and 88 and y at 8 and 88.
            case 4:
                // 4张图的情况 两行 排两个
                for (int i = 0; i < images.size(); i++) {
                    if (i < 2) {
                        list.add(new ImagePosition(width * i + 8, 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(width * (i - 2) + 8, height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            // Tiles are 53 wide here: two on top at x = 26 + 53 * i + 8, giving 34 and 87, with y
            // = 34, then three below at x 8, 61 and 114, with y = 26 + 53 + 8 = 87.
            case 5:
                for (int i = 0; i < images.size(); i++) {
                    if (i < 2) {
                        list.add(new ImagePosition((width / 2) + (width * i) + 8, (height / 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(((width * (i - 2) + 8)), (height / 2) + height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            // Two rows of three at x 8, 61 and 114, moved down half a tile to y 34 and 87.
            case 6:
                for (int i = 0; i < images.size(); i++) {
                    if (i < 3) {
                        list.add(new ImagePosition((width * i) + 8, (height / 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition((width * (i - 3)) + 8, (height / 2) + height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            // One tile on top, then two rows of three at y 61 and 114.
            case 7:
                for (int i = 0; i < images.size(); i++) {
                    if (i == 0) {
                        // This x is based on the canvas width rather than the tile width: 170 / 3
                        // + 4 = 60, roughly over the middle column, which starts at 61.
                        list.add(new ImagePosition((AVATAR_WIDTH / 3) + 4, 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else if (i < 4) {
                        list.add(new ImagePosition(((width * (i - 1)) + 8), height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(((width * (i - 4)) + 8), (height * 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            // Two tiles on top at x 34 and 87, then two rows of three at y 61 and 114, holding
            // indexes 2 to 4 and 5 to 7.
            case 8:
                for (int i = 0; i < images.size(); i++) {
                    if (i < 2) {
                        list.add(new ImagePosition((width / 2) + (width * i) + 8, 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else if (i < 5) {
                        list.add(new ImagePosition(((width * (i - 2)) + 8), height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(((width * (i - 5)) + 8), (height * 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            // A full 3 by 3 grid, with x and y each taking 8, 61 and 114.
            case 9:
                for (int i = 0; i < images.size(); i++) {
                    if (i < 3) {
                        list.add(new ImagePosition(((width * i) + 8), 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else if (i < 6) {
                        list.add(new ImagePosition(((width * (i - 3)) + 8), height + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    } else {
                        list.add(new ImagePosition(((width * (i - 6)) + 8), (height * 2) + 8, ofImageWidth(width), ofImageHeight(height), images.get(i)));
                    }
                }
                break;
            default:
                break;
        }

        return list;
    }

    /**
     * Takes 4 pixels off each tile so that neighbouring tiles do not touch; for example, 80
     * becomes 76.
     */
    private static int ofImageWidth(int width) {
        return width - 4;
    }

    private static int ofImageHeight(int height) {
        return height - 4;
    }

    /**
     * Splits the canvas width, less 9 pixels of margin, into two or three columns with integer
     * division: (170 - 9) / 2 = 80 and (170 - 9) / 3 = 53. Any other count gets the two-column
     * size.
     */
    private static int calcWidth(int size) {
        switch (size) {
            case 2:
            case 3:
            case 4: {
                return (AVATAR_WIDTH - 9) / 2;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                return (AVATAR_WIDTH - 9) / 3;
            }
            default:
                return (AVATAR_WIDTH - 9) / 2;
        }
    }

    private static int calcHeight(int size) {
        switch (size) {
            case 2:
            case 3:
            case 4: {
                return AVATAR_HEIGHT - 1;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                return AVATAR_HEIGHT - 1;
            }
            default:
                return AVATAR_HEIGHT - 1;
        }
    }


}
