/*
 * Implements BarcodeWriter by choosing a ZXing Writer from the requested format and passing every
 * argument to it unchanged. A new writer is created on each call, so no encoder state carries over
 * between calls.
 */
package barcode;

import com.google.zxing.Writer;
import com.google.zxing.aztec.AztecWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.Map;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.PDF417Writer;

import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCEWriter;

public final class DefaultBarcodeWriter implements BarcodeWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        Writer encoder;
        // A null format makes the switch itself throw a NullPointerException before any case is
        // tried.
        switch (barcodeFormat) {
            case AZTEC:
                encoder = new AztecWriter();
                break;
            case CODABAR:
                encoder = new CodaBarWriter();
                break;
            case CODE_39:
                encoder = new Code39Writer();
                break;
            case CODE_93:
                encoder = new Code93Writer();
                break;
            case CODE_128:
                encoder = new Code128Writer();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixWriter();
                break;
            case EAN_8:
                encoder = new EAN8Writer();
                break;
            case EAN_13:
                encoder = new EAN13Writer();
                break;
            case ITF:
                encoder = new ITFWriter();
                break;
            // MAXICODE and any format without its own case land here and throw; the cases written
            // after default are still matched, because a switch jumps by label and not by
            // position, so RSS_14 throws while QR_CODE reaches QRCodeWriter.
            case MAXICODE:
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
            case PDF_417:
                encoder = new PDF417Writer();
                break;
            case QR_CODE:
                encoder = new QRCodeWriter();
                break;
            case UPC_A:
                encoder = new UPCAWriter();
                break;
            case UPC_E:
                encoder = new UPCEWriter();
                break;
        }
        // Width, height and hints go through untouched, so any check on the contents or the size
        // happens inside the chosen writer.
        return encoder.encode(contents, barcodeFormat, width, height, hints);
    }
}
