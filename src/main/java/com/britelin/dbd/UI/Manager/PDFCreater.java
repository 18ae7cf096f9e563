/*
 * A chained builder over Android's PdfDocument that lays out text top down, one row per draw call.
 * The expected order is: construct, optionally set margins and spacing, start a page with a custom
 * size or A4, draw rows, call finishPage, repeat for more pages, then call Create with a name to
 * write the file. The row counter and the Height and oldHeight fields track the vertical position
 * across draw calls, and pageWidth sets the horizontal anchor for each alignment. createPDF writes
 * a separate two-page sample document of its own.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PDFCreater {

    private final Context mContext;
    private final Activity mActivity;
    /**
     * The single document that every chained call draws into; Create closes it, so one instance
     * produces one file.
     */
    private final PdfDocument document;
    private PdfDocument.PageInfo pageInfo;
    /**
     * The page currently open for drawing, set by startPageAndSetSize or selectPageAndSetSize and
     * handed back to the document by finishPage.
     */
    private PdfDocument.Page page;
    private int pageNumber = 1;
    private int MirginLeft = 5;
    private int MirginRight = 5;
    private int MirginTop = 5;
    private int MirginBottom = 5;
    /**
     * Count of rows drawn on the current page; at 0, the next CalRow places the first row just
     * below the top margin.
     */
    private int row = 0;
    private int EnterSpace = 10;

    public static int AligmentLeft = 0;
    public static int AligmentCenter = 1;
    public static int AligmentRight = 2;

    /**
     * Baseline of the most recent row, which drawTextMultiColumn reuses to put the extra columns
     * on the same line.
     */
    private int oldHeight;
    /**
     * Baseline prepared for the next row.
     */
    private int Height;

    /**
     * Size of the last started page; PositionX reads the width, and createPDF sizes its first page
     * from both values.
     */
    private int pageWidth,pageHeight;

    /**
     * Paper sizes in points.
     */
    public class PaperSize{
        public static final int A0_WIDTH = 2384;
        public static final int A0_HEIGHT = 3371;

        public static final int A1_WIDTH = 1685;
        public static final int A1_HEIGHT = 2384;

        public static final int A2_WIDTH = 1190;
        public static final int A2_HEIGHT = 1684;

        public static final int A3_WIDTH = 842;
        public static final int A3_HEIGHT = 1190;

        public static final int A4_WIDTH = 595;
        public static final int A4_HEIGHT = 842;

        public static final int A5_WIDTH = 420;
        public static final int A5_HEIGHT = 595;

        public static final int A6_WIDTH = 298;
        public static final int A6_HEIGHT = 420;

        public static final int A7_WIDTH = 210;
        public static final int A7_HEIGHT = 298;

        public static final int A8_WIDTH = 147;
        public static final int A8_HEIGHT = 210;

        public static final int A9_WIDTH = 105;
        public static final int A9_HEIGHT = 147;

        public static final int A10_WIDTH = 74;
        public static final int A10_HEIGHT = 105;

        public static final int B0_WIDTH = 2836;
        public static final int B0_HEIGHT = 4008;

        public static final int B1_WIDTH = 2004;
        public static final int B1_HEIGHT = 2835;

        public static final int B2_WIDTH = 1417;
        public static final int B2_HEIGHT = 2004;

        public static final int B3_WIDTH = 1001;
        public static final int B3_HEIGHT = 1417;

        public static final int B4_WIDTH = 709;
        public static final int B4_HEIGHT = 1001;

        public static final int B5_WIDTH = 499;
        public static final int B5_HEIGHT = 709;

        public static final int B6_WIDTH = 354;
        public static final int B6_HEIGHT = 499;

        public static final int B7_WIDTH = 249;
        public static final int B7_HEIGHT = 354;

        public static final int B8_WIDTH = 176;
        public static final int B8_HEIGHT = 249;

        public static final int B9_WIDTH = 125;
        public static final int B9_HEIGHT = 176;

        public static final int B10_WIDTH = 88;
        public static final int B10_HEIGHT = 125;

        public static final int EXECUTIVE_WIDTH = 540;
        public static final int EXECUTIVE_HEIGHT = 720;

        public static final int FOLIO_WIDTH = 612;
        public static final int FOLIO_HEIGHT = 936;

        public static final int LEGAL_WIDTH = 612;
        public static final int LEGAL_HEIGHT = 1008;

        public static final int LETTER_WIDTH = 612;
        public static final int LETTER_HEIGHT = 792;

        public static final int QUARTO_WIDTH = 610;
        public static final int QUARTO_HEIGHT = 780;

        public static final int STATEMENT_WIDTH = 396;
        public static final int STATEMENT_HEIGHT = 612;

        public static final int TABLOID_WIDTH = 792;
        public static final int TABLOID_HEIGHT = 1224;

        /**
         * LEDGER is the only entry whose width exceeds its height; it is TABLOID turned to
         * landscape.
         */
        public static final int LEDGER_WIDTH = 1224;
        public static final int LEDGER_HEIGHT = 792;
    };

    /**
     * No page is open after construction, so a page must be started before any draw call, since
     * those calls take their canvas from the current page.
     */
    public PDFCreater(Context context, Activity activity){
        mContext = context;
        mActivity = activity;
        document = new PdfDocument();
    }

    /**
     * The value is kept in pageNumber; the page number that PdfDocument receives comes from the
     * argument of startPageAndSetSize or selectPageAndSetSize.
     */
    public PDFCreater createPaper(int NumberOfPage){
        pageNumber = NumberOfPage;
        return this;
    }

    public PDFCreater setMirginLeft(int lMirgin){
        MirginLeft = lMirgin;
        return this;
    }

    public PDFCreater setMirginRight(int rMirgin){
        MirginRight = rMirgin;
        return this;
    }

    /**
     * MirginTop is read only when a page's first row is placed, so it must be set before that row
     * is drawn.
     */
    public PDFCreater setMirginTop(int tMirgin){
        MirginTop = tMirgin;
        return this;
    }

    public PDFCreater setMirginBottom(int bMirgin){
        MirginBottom = bMirgin;
        return this;
    }

    /**
     * Points of blank space added between rows on top of the text size.
     */
    public PDFCreater setEnterSpacing(int space){
        EnterSpace = space;
        return this;
    }

    /**
     * PdfDocument allows one open page at a time, so the previous page must be finished before
     * this is called.
     */
    public PDFCreater startPageAndSetSize(int numberOfPage, int PD_width, int PD_height){
        pageWidth = PD_width;
        pageHeight = PD_height;
        pageInfo = new PdfDocument.PageInfo.Builder(PD_width, PD_height, numberOfPage).create();
        page = document.startPage(pageInfo);
        return this;
    }

    /**
     * Always uses A4, 595 by 842 points, whatever size an earlier page had.
     */
    public PDFCreater selectPageAndSetSize(int numberOfPage){
        pageWidth = PaperSize.A4_WIDTH;
        pageHeight = PaperSize.A4_HEIGHT;
        pageInfo = new PdfDocument.PageInfo.Builder(PaperSize.A4_WIDTH, PaperSize.A4_HEIGHT, numberOfPage).create();
        page = document.startPage(pageInfo);
        return this;
    }

    /**
     * Returns the baseline for a new row and advances the position. With top margin 5, spacing 10
     * and size 18: row 1 returns 23 and sets Height to 51, row 2 returns 51 and sets Height to 79.
     * The gap below a row is based on that row's text size, not the next row's.
     */
    private int CalRow(int TextSize){
        int cal_row;
        row++;
        if(row == 1){
            Height = MirginTop + TextSize + EnterSpace + TextSize;
            oldHeight = MirginTop + TextSize;
            return oldHeight;
        } else {
            cal_row = Height;
            oldHeight = cal_row;
            Height = Height + TextSize + EnterSpace;
            return cal_row;
        }
    }

    /**
     * With an A4 width of 595 and margins of 5, LEFT gives 5, RIGHT gives 590, and any other
     * alignment gives 297, since the division is integer.
     */
    private int PositionX(Paint.Align align){
        if(align == Paint.Align.LEFT){
            return MirginLeft;
        } else if(align == Paint.Align.RIGHT){
            return pageWidth - MirginRight;
        } else {
            return pageWidth/2;
        }
    }

    /**
     * The Paint text alignment and the x anchor use the same value, so left text starts at the
     * left margin, right text ends at the right margin, and centred text straddles the middle.
     */
    public PDFCreater drawText(String text, int color, float SizeOfText, Paint.Align align, @Nullable Typeface typeface){
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(SizeOfText);
        if(typeface != null){
            paint.setTypeface(typeface);
        }
        paint.setTextAlign(align);
        // The size is cast to int only for row spacing, so a size of 12.5 draws at 12.5 but
        // advances rows as if it were 12.
        canvas.drawText(text, PositionX(align), CalRow((int)SizeOfText),paint);
        return this;
    }

    /**
     * Draws in black at size 18 with the default typeface.
     */
    public PDFCreater drawText(String text, Paint.Align align){
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        paint.setTextAlign(align);
        canvas.drawText(text, PositionX(align), CalRow(18),paint);
        return this;
    }

    /**
     * Draws two or three strings on one row: the first at the left margin, the last at the right
     * margin, and with three, the middle one centred.
     */
    public PDFCreater drawTextMultiColumn(String[] text, int color, float SizeOfText, @Nullable Typeface typeface){
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(SizeOfText);
        if(typeface != null){
            paint.setTypeface(typeface);
        }
        // Any other array length draws nothing and does not advance the row.
        switch (text.length){
            case 2:
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text[0], PositionX(Paint.Align.LEFT), CalRow((int)SizeOfText),paint);
                paint.setTextAlign(Paint.Align.RIGHT);
                // CalRow above has just set oldHeight to the row's baseline, so this column lines
                // up with the first; reading oldHeight before that call would give the previous
                // row's baseline.
                canvas.drawText(text[1], PositionX(Paint.Align.RIGHT), oldHeight,paint);
                break;
            case 3:
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text[0], PositionX(Paint.Align.LEFT), CalRow((int)SizeOfText),paint);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text[1], PositionX(Paint.Align.CENTER), oldHeight,paint);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text[2], PositionX(Paint.Align.RIGHT), oldHeight,paint);
                break;
                default:
                    break;
        }

        return this;
    }

    /**
     * Resetting row makes the next page start again at the top margin.
     */
    public PDFCreater finishPage(){
        row = 0;
        document.finishPage(page);
        return this;
    }


    /**
     * Writes the whole document to SenatePDF/<FileName>.pdf under the external Documents
     * directory, shows a toast with the outcome, and then closes the document.
     */
    public void Create(String FileName){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String filetime = new SimpleDateFormat("dd_MM_yyyy(hh_mm_ss)", Locale.US).format(date);
        String myFilePath = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DOCUMENTS) + "/SenatePDF/" + FileName + ".pdf";
        File file = new File(myFilePath);

        String stringDirectory = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DOCUMENTS) + "/SenatePDF/";
        File directory = new File(stringDirectory);
        // The directory must exist before FileOutputStream opens the file, or the open fails with
        // an IOException.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The stream is closed even when writing fails, and an existing file with the same name is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(mContext,"Done",Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext,"Something wrong: " + e.toString(),Toast.LENGTH_LONG).show();
        }
        // The document is closed whether or not the write succeeded, so no more pages can be added
        // after Create.
        document.close();
    }

    /**
     * Builds and writes its own two-page document with a red circle and a blue circle; it does not
     * touch the chained document or its pages.
     */
    public void createPDF(){

        PdfDocument document = new PdfDocument();

        // The first page takes pageWidth and pageHeight from the last page started on the chained
        // document.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(50, 50, 30, paint);

        document.finishPage(page);

        // The second page has a fixed size of 500 by 500 and page number 2.
        PdfDocument.PageInfo pageInfo1 = new PdfDocument.PageInfo.Builder(500, 500, 2).create();
        PdfDocument.Page page1 = document.startPage(pageInfo1);

        Canvas canvas1 = page1.getCanvas();

        Paint paint1 = new Paint();
        paint1.setColor(Color.BLUE);
        canvas1.drawCircle(200, 200, 100, paint1);

        document.finishPage(page1);

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // HH is the 24-hour clock, so files made twelve hours apart get different names.
        String filetime = new SimpleDateFormat("dd_MM_yyyy(HH_mm_ss)", Locale.US).format(date);
        // The file name carries the timestamp, so files made at different seconds do not overwrite
        // each other.
        String myFilePath = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DOCUMENTS) + "/SenatePDF/file_" + filetime + ".pdf";
        File file = new File(myFilePath);

        String stringDirectory = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DOCUMENTS) + "/SenatePDF/";
        File directory = new File(stringDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(mContext,"Done",Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext,"Something wrong: " + e.toString(),Toast.LENGTH_LONG).show();
        }
        // Only the local sample document is closed; the chained document stays open.
        document.close();
    }

}
