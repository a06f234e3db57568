package com.brilavo.snapic.entities;

import android.content.Context;

import com.brilavo.snapic.utils.ProductsDataSource;

import java.util.List;

/**
 * Holds one row of the products table and also runs the database operations for the context it was
 * built with.
 */
public class Product {

    // Variables Globales
    private Context context;

    /**
     * Id Producto
     */
    private int pId;

    /**
     * Nombre Producto
     */
    private String pName;

    /**
     * Fecha Producto
     */
    private String pSDate;

    /**
     * Hora Producto
     */
    private String pSTime;

    /**
     * Hora Producto
     */
    private String pETime;

    /**
     * Imagen Producto
     */
    private byte[] pImage;

    // Constructor {

    public Product(Context context) {
        this.context = context;
    }

    // } Fin Constructor

    // Getter y Setter {
    public int getpId() { return pId; }

    public void setpId(int pId) { this.pId = pId; }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpSDate() { return pSDate; }

    public void setpSDate(String pSDate) { this.pSDate = pSDate; }

    public String getpSTime() { return pSTime; }

    public void setpSTime(String pSTime) { this.pSTime = pSTime; }

    public String getpETime() { return pETime; }

    public void setpETime(String pETime) { this.pETime = pETime; }

    public byte[] getpImage() {
        return pImage;
    }

    public void setpImage(byte[] pImage) {
        this.pImage = pImage;
    }

    /**
     * Nombre a mostrar del del producto
     * @return pNombre Nombre Producto
     */
    @Override
    public String toString(){
        // Display text is the name alone; a product with no name shows as null.
        return pName;
    }
    // Fin Getter y Setter }

    // Operaciones a la base de datos

    /**
     * Insertar producto
     * @param pName Nombre del producto
     */
    public void addProduct(String pName, String pDate, String psTime, String peTime){
        // The image column is not set on insert.
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        ses.createProduct(pName, pDate, psTime, peTime);
        ses.close();
    }

    /**
     * Actualizar Producto
     *
     * @param _id Id del producto
     */
    public int editProduct(int _id, String pName, String pDate, String psTime, String peTime) {
        ProductsDataSource ses = new ProductsDataSource(context);
        // No close here: each ProductsDataSource query method closes the database itself. A data
        // source must be opened again before every call.
        ses.open();
        return ses.updateProduct(_id, pName, pDate, psTime, peTime);
    }

    /**
     * Actualizar Imagen producto
     *
     * @param pName Nombre del producto
     * @param pImage Imagen del producto
     */
    public int editImage(String pName, byte[] pImage) {
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.updateImage(pName, pImage);
    }


    /**
     * Eliminar producto
     *
     * @param _id Id del producto
     */
    public void deleteProduct(int _id) {
        System.out.println(_id);
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        ses.deleteProduct(_id);
        ses.close();
    }

    /**
     * Listar Productos
     */
    public List<Product> listProducts() {
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.getAllProducts();
    }

    /**
     * Seleccionar Producto
     *
     * @param _id Id del producto
     */
    public List<Product> getProduct(int _id) {
        // In the returned items only the name and sdate are filled; the id stays 0 and the other
        // fields stay null. The list is empty when no row has that id.
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.fetchProduct(_id);
    }

    /**
     * Validar nombre
     *
     */
    public boolean validateName(String name) {
        // Case is ignored: the name and the stored name are both compared in lower case.
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.validateName(name);
    }

    /**
     * Validar data
     *
     */
    public boolean validateData(String name, String date, String stime, String etime) {
        // True means another product's time range on that date holds the given start or end, or
        // lies within the given range, so the new range conflicts.
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.validateData(name, date, stime, etime);
    }

    /**
     * Validar existe folder
     *
     */
    public boolean checkExistFolder(String date, String time) {
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.validateExistFolder(date, time);
    }

    /**
     * Nombre Folder
     */
    public String FolderName(String date, String time) {
        ProductsDataSource ses = new ProductsDataSource(context);
        ses.open();
        return ses.FolderName(date, time);
    }
}
