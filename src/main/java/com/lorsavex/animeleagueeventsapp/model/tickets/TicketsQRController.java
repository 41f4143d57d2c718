/*
 * Builds a QR code image for a ticket URL once and keeps it in app-private storage between runs.
 * The constructor loads the stored TicketsQRModel for its filename. When that model has no ticket
 * yet, it draws the QR bitmap, PNG-encodes it into the model and writes the model back. Later,
 * getHasTicket reports whether that worked, and getTicketImage re-reads the file and decodes the
 * PNG. The file name, URL and colour passed in are held as fields, and both reading and writing go
 * through them.
 */
package com.lorsavex.animeleagueeventsapp.model.tickets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.lorsavex.animeleagueeventsapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TicketsQRController {

    private Context applicationContext;
    private TicketsQRModel ticketsQRModel;
    private String filename;
    private String ticketURL;
    private String backgroundColour;

    public TicketsQRController(Context applicationContext, String filename, String ticketURL, String backgroundColour) {
        this.applicationContext = applicationContext;
        this.filename = filename;
        this.ticketURL = ticketURL;
        this.backgroundColour = backgroundColour;
        // The fields must be set before this call, because readTicketQRModel builds its default
        // model and picks the file from them.
        this.ticketsQRModel = readTicketQRModel();

        if(ticketsQRModel.getHasTicket() == false) {
            if(filename != null && ticketURL != null) {
                try {
                    // If encoding fails, generateTicket returns null and the compress call then
                    // throws. The catch below logs it and nothing is written, so getHasTicket
                    // stays false and the next controller tries again.
                    Bitmap bitmap = generateTicket(ticketURL, backgroundColour);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] ticketData = baos.toByteArray();
                    // setTicketData also marks the model as holding a ticket, so it must run
                    // before the write for the flag to be stored.
                    ticketsQRModel.setTicketData(ticketData);
                    writeTicketQRModel(ticketsQRModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Boolean getHasTicket(){
        return ticketsQRModel.getHasTicket();
    }

    public TicketsQRModel readTicketQRModel() {
        // Returned unchanged when the filename or URL is null, or when no file exists yet, so its
        // hasTicket is false.
        TicketsQRModel ticketsQRModel = new TicketsQRModel(filename,ticketURL,backgroundColour);

        if(filename != null && ticketURL != null) {
            try {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = applicationContext.openFileInput(filename);
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    // A stored model replaces the fresh one whole, including its own URL and
                    // colour, so a different URL given for an existing file is not used to redraw.
                    ticketsQRModel = (TicketsQRModel) objectInputStream.readObject();

                    try {
                        objectInputStream.close();
                        fileInputStream.close();
                    } catch (FileNotFoundException ex) {

                    }
                } catch (FileNotFoundException ex) {
                    // No stored ticket yet; keep the fresh model
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ticketsQRModel;
    }

    public void writeTicketQRModel(TicketsQRModel ticketsQRModel) {
        if(ticketsQRModel.getFilename() != null && ticketsQRModel.getTicketURL() != null) {

            try {
                // The null check reads the model's fields, but the file written is the
                // controller's filename field; MODE_PRIVATE replaces any earlier contents.
                FileOutputStream fileOutputStream = applicationContext.openFileOutput(filename, Context.MODE_PRIVATE);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(ticketsQRModel);
                objectOutputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private Bitmap generateTicket(String inputValue, String backgroundColour) throws WriterException {
        DisplayMetrics displayMetrics = this.applicationContext.getResources().getDisplayMetrics();
        int screenWidth = Math.round(displayMetrics.widthPixels);
        // QR code takes 75% of the screen width
        Integer size = (screenWidth / 100) * 75;

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = null;

        try {
            bitMatrix = multiFormatWriter.encode(
                    inputValue, BarcodeFormat.QR_CODE,
                    size, size, null);
        } catch (IllegalArgumentException e) {
            return null;
        }

        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are stored row by row, so cell (x, y) lives at y * width + x.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Dark modules take the black colour resource and light ones the given colour
                // string. Color.parseColor throws IllegalArgumentException for a string it cannot
                // read; that leaves this method and is caught in the constructor.
                pixels[offset + x] = bitMatrix.get(x, y) ? applicationContext.getResources().getColor(R.color.black) : Color.parseColor(backgroundColour);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, size, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }


    public Bitmap getTicketImage() {
        // Reads from storage on each call rather than using the constructor's model. It relies on
        // a stored ticket: ticketData is only non-null after setTicketData, so check getHasTicket
        // first.
        TicketsQRModel ticketsQRModel = readTicketQRModel();
        byte[] imageData = ticketsQRModel.getTicketData();
        Bitmap img = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

        return img;
    }


}
