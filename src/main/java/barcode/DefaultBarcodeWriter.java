package barcode;

import aztec.AztecEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import datamatrix.DataMatrixEncoder;

import java.util.Map;

import qrcode.QrEncoder;

import upc.UpcAEncoder;
import matrix.BitMatrix;

import pdf417.Pdf417Encoder;

import linear.CodabarEncoder;
import linear.Code128Encoder;
import linear.Code39Encoder;
import linear.Code93Encoder;
import linear.Ean8Encoder;
import linear.ItfEncoder;
import linear.UpcEanEncoder;

/**
 * Picks a format-specific encoder for each call and hands the whole request to it; a fresh encoder
 * is built every time, so no state is shared between calls.
 */
public final class DefaultBarcodeWriter implements BarcodeWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        BarcodeWriter encoder;
        switch (barcodeFormat) {
            case AZTEC:
                // Each constructor argument is passed through unchanged; keep it matched to what
                // that encoder expects.
                encoder = new AztecEncoder(3);
                break;
            case CODABAR:
                encoder = new CodabarEncoder();
                break;
            case CODE_39:
                encoder = new Code39Encoder();
                break;
            case CODE_93:
                encoder = new Code93Encoder();
                break;
            case CODE_128:
                encoder = new Code128Encoder();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixEncoder(3);
                break;
            case EAN_8:
                encoder = new Ean8Encoder();
                break;
            case EAN_13:
                // EAN_13 and UPC_E share one encoder class and differ only in the constructor
                // argument.
                encoder = new UpcEanEncoder(0);
                break;
            case ITF:
                encoder = new ItfEncoder();
                break;
            case MAXICODE:
            // MAXICODE falls through to the default branch on purpose, so it fails the same way as
            // any unlisted format.
            default:
                // This throws IllegalArgumentException, not WriterException, so callers catching
                // only WriterException will not see it.
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
            case PDF_417:
                encoder = new Pdf417Encoder(4);
                break;
            case QR_CODE:
                encoder = new QrEncoder(6);
                break;
            case UPC_A:
                encoder = new UpcAEncoder(4);
                break;
            case UPC_E:
                encoder = new UpcEanEncoder(1);
                break;
        }
        return encoder.encode(contents, barcodeFormat, width, height, hints);
    }
}
