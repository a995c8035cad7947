/*
 * Converts an Android-style binary XML byte array into indented, readable tag text kept in an
 * in-memory buffer. decodeXml reads the string-pool layout and finds the first start-tag record
 * from the header. It then walks the start-tag and end-tag records and resolves names and
 * attribute values through getStringAt and readUtf16String. Each tag becomes one line written by
 * writeIndentedLine. Output builds up across every decode on the same instance and is read back
 * with getResult.
 */
package net.privetix.mvp.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AxmlDecoder {
    private static final String TAG = AxmlDecoder.class.getName();

    /**
     * Record type codes, compared with the first little-endian 32-bit word of each record; the
     * other two are derived by adding 1, so changing this base shifts all three.
     */
    public static int START_NAMESPACE_TYPE = 1048832 + 1;
    public static int START_TAG_TYPE = START_NAMESPACE_TYPE + 1;
    public static int END_TAG_TYPE = START_TAG_TYPE + 1;
    /**
     * Caps indentation: at two spaces per level, no more spaces than this string's length are
     * written, however deep the nesting.
     */
    public static String INDENT_STRING =
            "                                             ";

    //输出的内容
    private ByteArrayOutputStream output = new ByteArrayOutputStream();

    public AxmlDecoder() {

    }

    /**
     * Decodes at construction, so getResult can be called right away.
     */
    public AxmlDecoder(byte[] xmlData) {
        decodeXml(xmlData);
    }

    private void writeText(String text) {
        try {
            // Text is encoded with the platform default charset.
            output.write(text.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readUtf16String(byte[] xmlBytes, int offset) {
        // The length is a little-endian 16-bit character count at offset; e.g. bytes 0x03,0x00
        // give 3, and the characters are then taken from offset+2, offset+4 and offset+6.
        int strSize = (xmlBytes[offset + 1] << 8 & 0xff00) | (xmlBytes[offset] & 0xff);
        byte[] chars = new byte[strSize];
        for (int i = 0; i < strSize; i++) {
            // Only the first byte of each two-byte unit is kept, and the bytes are then turned
            // into a String with the default charset.
            chars[i] = xmlBytes[offset + 2 + i * 2];
        }
        return new String(chars);
    }

    public String getStringAt(byte[] xmlBytes, int spOff, int stOff, int index) {
        if (index < 0) {
            // A negative index such as -1 gives null, which callers concatenate as the text
            // "null".
            return null;
        }
        // The table at spOff holds one 32-bit entry per string, each an offset relative to stOff,
        // where the string data begins.
        return readUtf16String(xmlBytes, stOff + readInt32(xmlBytes, spOff + index * 4));
    }

    public void writeIndentedLine(int indentSize, String text) {
        int indentCount = Math.min(indentSize * 2, INDENT_STRING.length());
        writeText(INDENT_STRING.substring(0, indentCount) + text + "\n");
    }

    public void decodeXml(byte[] xml) {
        //字符串池的偏移量
        int spOff = 36;

        //字符串池的字符数量
        int stringCount = readInt32(xml, 16);

        //字符串池内数据所在起始地址
        int stOff = spOff + stringCount * 4;

        // The word at offset 12 is also where decoding starts when the scan below finds no start
        // tag.
        int xmlTagOff = readInt32(xml, 12);

        //查找第一个开始标签，找不到则从xmlTagOff开始
        int off = xmlTagOff;
        while (true) {
            // Stopping 4 bytes before the end keeps readInt32 in bounds; if no start tag was
            // found, decoding starts from xmlTagOff instead.
            if (off >= xml.length - 4) {
                off = xmlTagOff;
                break;
            }
            int type = readInt32(xml, off);
            if (type == START_TAG_TYPE) {
                break;
            }
            // The scan advances in 4-byte steps, so only 4-byte-aligned start tags are found.
            off += 4;
        }

        // Holds the line of the most recently written start tag; an end tag prints it next to its
        // own line, so for nested tags the range begins at the latest inner opening, not at the
        // matching one.
        int lastLine = -2;
        int indent = 0;
        while (off < xml.length) {
            int type = readInt32(xml, off);
            int line = readInt32(xml, off + 8);
            int tagNsSi = readInt32(xml, off + 16);
            int tagNameSi = readInt32(xml, off + 20);
            if (type == START_TAG_TYPE) {
                int tagFlags = readInt32(xml, off + 24);
                int attributeCount = readInt32(xml, off + 28);
                // The start-tag header is 36 bytes; the attributes follow it, 20 bytes each.
                off += 36;

                String tagName = getStringAt(xml, spOff, stOff, tagNameSi);
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < attributeCount; ++i) {
                    int attrNsSi = readInt32(xml, off);
                    int attrNameSi = readInt32(xml, off + 4);
                    int attrValueSi = readInt32(xml, off + 8);
                    int attrFlags = readInt32(xml, off + 12);
                    int attrResId = readInt32(xml, off + 16);
                    off += 20;

                    String attrName = getStringAt(xml, spOff, stOff, attrNameSi);
                    // A value index of -1 means there is no string value, so the resource id is
                    // shown in hex instead, e.g. 0x7f01 becomes "resourceID 0x7f01".
                    String attrValue = (attrValueSi != -1) ? getStringAt(xml, spOff, stOff, attrValueSi) : "resourceID 0x" + Integer.toHexString(attrResId);
                    sb.append(" " + attrName + "=\"" + attrValue + "\"");
                }
                writeIndentedLine(indent, "<" + tagName + sb + ">");
                indent++;
                lastLine = line;
            } else if (type == END_TAG_TYPE) {
                indent--;
                // An end-tag record is 24 bytes.
                off += 24;
                String tagName = getStringAt(xml, spOff, stOff, tagNameSi);
                writeIndentedLine(indent, "</" + tagName + ">  (line " + lastLine + "-" + line + ")");
            } else {
                // Any other record type ends decoding, so nothing after it is written.
                break;
            }
        }
    }

    public byte[] getResult() {
        return output.toByteArray();
    }


    public int readInt32(byte[] b, int offset) {
        // Little-endian: bytes 0x01,0x02,0x00,0x00 give 0x0201 = 513; each mask stops a negative
        // byte from sign-extending into the higher bits.
        return ((b[offset + 3] << 24) & 0xff000000) | ((b[offset + 2] << 16) & 0x00ff0000) | ((b[offset + 1] << 8) & 0x0000ff00) | (b[offset] & 0xff);
    }
}
