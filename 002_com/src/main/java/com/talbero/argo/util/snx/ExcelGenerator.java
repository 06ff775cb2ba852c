package com.talbero.argo.util.snx;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Prints an {@link ITable} to Excel.
 *
 */
public class ExcelGenerator {
    private ITable _table;

    public ExcelGenerator(ITable inTable) {
        _table = inTable;
    }


    /**
     * Generates the file for the table as created at {@link #main(String[])}.
     * @param inFileName the name of the file to print the Excel file to.
     * @throws IOException
     */
    public void generateTo(String inFileName) throws IOException {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("sheet1");

        printHeader(sheet);
        // Row 0 holds the header, so table row i is written to sheet row i + 1.
        for (short i = 0; i < _table.rowCount(); i++) {
            HSSFRow row = sheet.createRow(i + 1);
            printRow(row, _table.row(i));
        }

        // Any existing file at this path is overwritten.
        FileOutputStream out = new FileOutputStream(inFileName);
        try {
            workbook.write(out);
            out.flush();
        } finally {
            out.close();
        }
    }


    private void printHeader(HSSFSheet inSheet) {
        ICell[] headerCells = _table.headerCells();
        HSSFRow row = inSheet.createRow(0);
        for (short i = 0; i < headerCells.length; i++) {
            HSSFCell cell = row.createCell(i);
            printCell(cell, headerCells[i]);
        }
    }

    private void printRow(HSSFRow inHSSFRow, IRow inRow) {
        for (short j = 0; j < inRow.cellCount(); j++) {
            HSSFCell cell = inHSSFRow.createCell(j);
            printCell(cell, inRow.cell(j));
        }
    }

    private void printCell(HSSFCell inHSSFCell, ICell inCell) {
        inHSSFCell.setCellValue(inCell.value());
    }

    /**
     * Generates an Excel file from an SNX XSD.
     * @param args the XSD to load and the output file name.
     */
    public static void main(String[] args) throws Exception {
        // Exits with status 1, printing nothing, unless exactly two arguments are given.
        if (args.length != 2)
            System.exit(1);

        String snxXsd = args[0];
        String outputFile = args[1];
        Document document = XsdTypeFactory.getInstance().load(snxXsd);
        Element root = document.getRootElement();
        // Only the first top-level element declaration in the schema becomes the root of the
        // table.
        TypeComponent firstElement = TypeComponent.create(root.getChild("element", root.getNamespace()));
        IXsdType type = firstElement.getType();
        // The cast requires the root element's type to be complex; an empty name is passed for the
        // root component.
        TypeComponent instance = ((IComplexType) type).complexTypeElement("");
        ITable table = instance.tableView();
        new ExcelGenerator(table).generateTo(outputFile);
    }
}
