/*
 * Stand-in for the handset's SVG engine: the native side of SVGImage. The renderer is not
 * rebuilt: a document is its width and height (the initial viewport) and its background colour
 * (the root's viewport-fill, white when none); the user transform (pan, zoom, rotate in degrees
 * about a point) is a 2-D affine matrix from user space to viewport space; drawing fills the
 * viewport's rectangle at the given point with the background colour.
 */
package com.ixvoza.lcdui;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.lcdui.Graphics;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

class SVGImageNatives {
    private static final Map<Integer, Doc> DOCS = new ConcurrentHashMap<Integer, Doc>();
    private static int next;

    private static class Doc {
        int width;
        int height;
        int background = 0xFFFFFF;
        AffineTransform user = new AffineTransform();
    }

    static synchronized int nativeCreate(byte[] data, int size) {
        Doc d = new Doc();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler());
            Element svg = b.parse(new ByteArrayInputStream(data, 0, size)).getDocumentElement();
            // A root without width or height, or with a percentage such as 100%, fails the float
            // parse and nativeCreate returns -3. SVG instead defaults both to 100%.
            d.width = length(svg.getAttribute("width"));
            d.height = length(svg.getAttribute("height"));
            String fill = svg.getAttribute("viewport-fill");
            if (fill.startsWith("#")) {
                // A three-digit colour such as #fff is read as 0xFFF here, whereas SVG doubles
                // each digit. Named colours leave the background white.
                d.background = Integer.parseInt(fill.substring(1), 16);
            }
        } catch (Exception e) {
            return -3;
        }
        DOCS.put(++next, d);
        return next;
    }

    private static int length(String s) {
        return (int) Float.parseFloat(s.replaceAll("[a-z]+$", ""));
    }

    static int nativeDraw(int id, Graphics g, int x, int y) {
        Doc d = DOCS.get(id);
        int color = g.getColor();
        g.setColor(d.background);
        g.fillRect(x, y, d.width, d.height);
        g.setColor(color);
        return 0;
    }

    static int nativeSetViewportSize(int id, int width, int height) {
        Doc d = DOCS.get(id);
        d.width = width;
        d.height = height;
        return 0;
    }

    static int nativeGetViewportHeight(int id) {
        return DOCS.get(id).height;
    }

    static int nativeGetViewportWidth(int id) {
        return DOCS.get(id).width;
    }

    static void nativePan(int id, float tx, float ty) {
        DOCS.get(id).user.preConcatenate(AffineTransform.getTranslateInstance(tx, ty));
    }

    static void nativeRotate(int id, float r, float px, float py) {
        DOCS.get(id).user.preConcatenate(AffineTransform.getRotateInstance(Math.toRadians(r), px, py));
    }

    static void nativeZoom(int id, float sc) {
        DOCS.get(id).user.preConcatenate(AffineTransform.getScaleInstance(sc, sc));
    }

    static void nativeResetUserTransform(int id) {
        DOCS.get(id).user.setToIdentity();
    }

    static void nativeToUserSpace(int id, int[] vp, float[] out) throws NoninvertibleTransformException {
        Point2D p = DOCS.get(id).user.inverseTransform(new Point2D.Float(vp[0], vp[1]), null);
        out[0] = (float) p.getX();
        out[1] = (float) p.getY();
    }

    static void nativeToViewportSpace(int id, float[] up, int[] out) {
        Point2D p = DOCS.get(id).user.transform(new Point2D.Float(up[0], up[1]), null);
        out[0] = (int) Math.round(p.getX());
        out[1] = (int) Math.round(p.getY());
    }

    static void finalize(SVGImage image) {
        try {
            Field f = SVGImage.class.getDeclaredField("id");
            f.setAccessible(true);
            DOCS.remove(f.getInt(image));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
