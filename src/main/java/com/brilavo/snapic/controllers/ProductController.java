package com.brilavo.snapic.controllers;

import android.content.Context;

import com.brilavo.snapic.entities.Product;

import java.util.List;

/**
 * Thin front for Product: every call builds a fresh Product from the stored context and delegates
 * to it, so no state is kept between calls.
 */
public class ProductController {

    protected Context context;

    public ProductController(Context context) {
        this.context = context;
    }

    // Operaciones a la base de datos

    /**
     * Insertar producto
     * @param pName Nombre del producto
     */
    public void addProduct(String pName, String pDate, String psTime, String peTime){
        // The four strings are stored, in order, as name, sdate, stime and etime.
        Product ses = new Product(context);
        ses.addProduct(pName, pDate, psTime, peTime);
    }

    /**
     * Actualizar Producto
     *
     * @param _id Id del producto
     * @param pName Nombre del producto
     */
    public int editProduct(int _id, String pName, String pDate, String psTime, String peTime) {
        Product ses = new Product(context);
        return ses.editProduct(_id, pName, pDate, psTime, peTime);
    }

    /**
     * Actualizar Imagen del producto
     *
     * @param pName Nombre del producto
     * @param pImage Imagen del producto
     */
    public int editImage(String pName, byte[] pImage) {
        // Matches by exact name, so every product with that name gets the image; returns the
        // number of rows changed.
        Product ses = new Product(context);
        return ses.editImage(pName, pImage);
    }


    /**
     * Eliminar producto
     *
     * @param _id Id del producto
     */
    public void deleteProduct(int _id) {
        Product ses = new Product(context);
        ses.deleteProduct(_id);
    }

    /**
     * Listar Productos
     */
    public List<Product> listProducts() {
        Product ses = new Product(context);
        return ses.listProducts();
    }

    /**
     * Seleccionar Producto
     *
     * @param _id Id del producto
     */
    public List<Product> getProduct(int _id) {
        Product ses = new Product(context);
        return ses.getProduct(_id);
    }

    /**
     * Validar Producto
     */
    public boolean validateName(String name) {
        Product ses = new Product(context);
        return ses.validateName(name);
    }

    /**
     * Validar data
     */
    public boolean validateData(String name, String date, String stime, String etime) {
        Product ses = new Product(context);
        return ses.validateData(name, date, stime, etime);
    }

    /**
     * Validar Existe Folder
     */
    public boolean checkExistFolder(String date, String time) {
        Product ses = new Product(context);
        return ses.checkExistFolder(date, time);
    }

    /**
     * Nombre Folder
     */
    public String FolderName(String date, String time) {
        // Throws when no product covers the date and time, so call checkExistFolder first.
        Product ses = new Product(context);
        return ses.FolderName(date, time);
    }

}
