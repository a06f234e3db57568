/*
 * Runs ProductController end to end under Robolectric and prints each result to standard out, with
 * no assertions. It adds three products on one controller, lists them, edits one by id and sets an
 * image by name, then fetches by id and checks names and time clashes. Next it looks up the
 * product that covers a date and time, deletes one product, and lists again. Later calls depend on
 * the rows added first.
 */
package com.brilavo.snapic;

import com.brilavo.snapic.controllers.ProductController;
import com.brilavo.snapic.entities.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: Robolectric plays the host and gives the application Context; the rest is the library.
 * Run it with: mvn -B -q test -Dtest=ProductExample
 */
@RunWith(RobolectricTestRunner.class)
public class ProductExample {

    @Test
    public void run() {
        // The controller needs an Android Context, and Robolectric's application supplies one
        // without a device.
        ProductController products = new ProductController(RuntimeEnvironment.getApplication());

        products.addProduct("Cake", "2026-12-01", "09:00", "10:00");
        products.addProduct("Tea", "2026-12-01", "11:00", "12:30");
        products.addProduct("Pie", "2026-12-02", "08:00", "08:45");
        list(products, "listProducts()");
        // Id 3 is the third product added (Pie), so this renames that row to Bread and moves it to
        // an earlier slot on the same date.
        print("editProduct(3, Bread, 2026-12-02, 07:00, 07:30) = "
                + products.editProduct(3, "Bread", "2026-12-02", "07:00", "07:30"));
        print("editImage(Cake, 3 bytes) = " + products.editImage("Cake", new byte[]{1, 2, 3}));
        // getProduct runs twice here, and the date comes from the first row of the second list.
        print("getProduct(2) = " + products.getProduct(2) + " on " + products.getProduct(2).get(0).getpSDate());
        print("validateName(cake) = " + products.validateName("cake"));
        print("validateName(Soup) = " + products.validateName("Soup"));
        // Cake holds 09:00-10:00 on that date, so 09:30-10:30 overlaps it.
        print("validateData(Soup, 2026-12-01, 09:30, 10:30) = "
                + products.validateData("Soup", "2026-12-01", "09:30", "10:30"));
        // 10:15-10:45 falls in the gap between Cake, which ends at 10:00, and Tea, which starts at
        // 11:00.
        print("validateData(Soup, 2026-12-01, 10:15, 10:45) = "
                + products.validateData("Soup", "2026-12-01", "10:15", "10:45"));
        // 12:00 lies inside Tea's 11:00-12:30, while 13:00 is after every product of that day.
        print("checkExistFolder(2026-12-01, 12:00) = " + products.checkExistFolder("2026-12-01", "12:00"));
        print("checkExistFolder(2026-12-01, 13:00) = " + products.checkExistFolder("2026-12-01", "13:00"));
        print("FolderName(2026-12-01, 12:00) = " + products.FolderName("2026-12-01", "12:00"));
        // Removes Cake, the first product added.
        products.deleteProduct(1);
        list(products, "after deleteProduct(1), listProducts()");
    }

    private static void list(ProductController products, String title) {
        print(title);
        for (Product p : products.listProducts()) {
            print("  " + p.getpId() + " " + p + " " + p.getpSDate() + " " + p.getpSTime() + "-"
                    + p.getpETime() + " image " + (p.getpImage() == null ? "none" : p.getpImage().length + " bytes"));
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
