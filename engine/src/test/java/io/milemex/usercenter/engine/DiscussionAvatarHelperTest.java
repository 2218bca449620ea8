/*
 * Checks the bytes that DiscussionAvatarHelper.generate returns. A list of one image must give
 * exactly the bytes of ofDefaultImage. A list of four images must give a 170 by 170 JPEG, with the
 * images drawn as tiles over a background that shows in the margin.
 */
package io.milemex.usercenter.engine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class DiscussionAvatarHelperTest {

    /**
     * Builds a 30 by 30 image filled with solid red; nCopies in the second test repeats this one
     * instance four times.
     */
    private static Image red() {
        BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 30, 30);
        return image;
    }

    @Test
    void oneImageGivesTheDefaultPicture() {
        byte[] picture = DiscussionAvatarHelper.ofDefaultImage();
        assertTrue(picture.length > 0);
        // assertArrayEquals compares byte for byte, so with one image the red input must leave no
        // trace in the result.
        assertArrayEquals(picture, DiscussionAvatarHelper.generate(Collections.singletonList(red())));
    }

    @Test
    void severalImagesAreTiledOnA170PixelJpeg() throws IOException {
        byte[] bytes = DiscussionAvatarHelper.generate(Collections.nCopies(4, red()));
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(bytes));

        // The format name comes from the first ImageIO reader that recognises the bytes, so this
        // checks the encoding itself, not only that the bytes decode.
        assertEquals("jpeg", ImageIO.getImageReaders(ImageIO.createImageInputStream(new ByteArrayInputStream(bytes)))
                .next().getFormatName().toLowerCase());
        assertEquals(170, avatar.getWidth());
        assertEquals(170, avatar.getHeight());
        // JPEG is lossy, so colours are checked against thresholds instead of exact values. The
        // point at x 45, y 125 must be mostly red, and the corner at 2, 2 must be high in green.
        Color tile = new Color(avatar.getRGB(45, 125));
        assertTrue(tile.getRed() > 200 && tile.getGreen() < 60, "a tile at the lower left");
        Color margin = new Color(avatar.getRGB(2, 2));
        assertTrue(margin.getGreen() > 200, "the background in the margin");
    }
}
