/*
 * Checks ProductController against two rows that setUp adds on one date: Cake as id 1 from 09:00
 * to 10:00, and Tea as id 2 from 11:00 to 12:30, both without an image. Each test gets a fresh
 * controller, and its ids and list positions follow from that insertion order, with listProducts
 * giving the newest first. The first group covers each public call once. The second covers unknown
 * ids, a product's own name, inclusive time bounds and lookups that find nothing.
 */
package com.brilavo.snapic.controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilavo.snapic.entities.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductControllerTest {

    private ProductController controller;

    @Before
    public void setUp() {
        // The assertions assume these are the only rows, so the ids start at 1.
        controller = new ProductController(RuntimeEnvironment.getApplication());
        controller.addProduct("Cake", "2026-12-01", "09:00", "10:00");
        controller.addProduct("Tea", "2026-12-01", "11:00", "12:30");
    }

    // Each public call of ProductController

    @Test
    public void addProductStoresTheStringsByPosition() {
        controller.addProduct("Pie", "2026-12-02", "08:15", "08:45");
        // Newest first, so the Pie just added sits at index 0 with id 3.
        Product p = controller.listProducts().get(0);
        assertEquals(3, p.getpId());
        assertEquals("Pie", p.getpName());
        assertEquals("2026-12-02", p.getpSDate());
        assertEquals("08:15", p.getpSTime());
        assertEquals("08:45", p.getpETime());
        // addProduct takes no image, so the image stays null until editImage sets one.
        assertNull(p.getpImage());
    }

    @Test
    public void editProductChangesThatRow() {
        // The result is the number of rows changed. After the edit, Cake stays at index 1 because
        // the list order follows the id, not the new date.
        assertEquals(1, controller.editProduct(1, "Bread", "2026-12-03", "07:00", "07:30"));
        Product p = controller.listProducts().get(1);
        assertEquals("Bread", p.getpName());
        assertEquals("2026-12-03", p.getpSDate());
        assertEquals("07:00", p.getpSTime());
        assertEquals("07:30", p.getpETime());
        assertEquals("Tea", controller.listProducts().get(0).getpName());
    }

    @Test
    public void editImageSetsTheImageOfEveryProductWithThatName() {
        controller.addProduct("Cake", "2026-12-04", "09:00", "10:00");
        byte[] image = {1, 2, 3};
        // Two rows are named Cake (ids 1 and 3), so the count is 2, and Tea at index 1 keeps a
        // null image.
        assertEquals(2, controller.editImage("Cake", image));
        List<Product> all = controller.listProducts();
        assertArrayEquals(image, all.get(0).getpImage());
        assertNull(all.get(1).getpImage());
        assertArrayEquals(image, all.get(2).getpImage());
    }

    @Test
    public void deleteProductRemovesThatRow() {
        controller.deleteProduct(1);
        List<Product> all = controller.listProducts();
        assertEquals(1, all.size());
        assertEquals("Tea", all.get(0).getpName());
    }

    @Test
    public void listProductsGivesNewestFirst() {
        List<Product> all = controller.listProducts();
        assertEquals(2, all.size());
        assertEquals(2, all.get(0).getpId());
        assertEquals("Tea", all.get(0).getpName());
        assertEquals("11:00", all.get(0).getpSTime());
        assertEquals("12:30", all.get(0).getpETime());
        assertEquals(1, all.get(1).getpId());
        assertEquals("Cake", all.get(1).getpName());
    }

    @Test
    public void getProductGivesNameAndDate() {
        List<Product> found = controller.getProduct(2);
        assertEquals(1, found.size());
        assertEquals("Tea", found.get(0).getpName());
        assertEquals("2026-12-01", found.get(0).getpSDate());
        // getProduct fills only the name and the start date, so the times stay null.
        assertNull(found.get(0).getpSTime());
    }

    @Test
    public void validateNameFindsAStoredNameWhateverItsCase() {
        assertTrue(controller.validateName("Cake"));
        // The name match ignores case.
        assertTrue(controller.validateName("cake"));
        assertTrue(controller.validateName("CAKE"));
        assertFalse(controller.validateName("Pie"));
    }

    @Test
    public void validateDataFindsAClashingRange() {
        // Each of these is checked against Cake's 09:00-10:00. 09:30-10:30 overlaps its end, and
        // 08:30-09:00 only touches its start yet still clashes. 08:30-10:30 encloses it, and
        // 10:15-10:45 sits in the gap before Tea.
        assertTrue(controller.validateData("Pie", "2026-12-01", "09:30", "10:30"));
        assertTrue(controller.validateData("Pie", "2026-12-01", "08:30", "09:00"));
        assertTrue(controller.validateData("Pie", "2026-12-01", "08:30", "10:30"));
        assertFalse(controller.validateData("Pie", "2026-12-01", "10:15", "10:45"));
    }

    @Test
    public void checkExistFolderFindsTheCoveringProduct() {
        assertTrue(controller.checkExistFolder("2026-12-01", "11:45"));
        // 10:30 falls between Cake's end and Tea's start.
        assertFalse(controller.checkExistFolder("2026-12-01", "10:30"));
    }

    @Test
    public void folderNameGivesTheCoveringProduct() {
        assertEquals("Tea", controller.FolderName("2026-12-01", "12:00"));
        // 09:59 is inside Cake's range, one minute before its end.
        assertEquals("Cake", controller.FolderName("2026-12-01", "09:59"));
    }

    // Unknown ids, a product's own name, time bounds and misses

    @Test
    public void unknownIdChangesNothingAndFindsNothing() {
        // A miss gives 0 changed rows, whether the row is looked up by id or by name, and deleting
        // a missing id leaves both rows.
        assertEquals(0, controller.editProduct(9, "Bread", "2026-12-03", "07:00", "07:30"));
        assertEquals(0, controller.editImage("Bread", new byte[]{1}));
        assertTrue(controller.getProduct(9).isEmpty());
        controller.deleteProduct(9);
        assertEquals(2, controller.listProducts().size());
    }

    @Test
    public void validateDataIgnoresTheProductsOwnNameAndOtherDates() {
        // A clash with a row of the same name is ignored, and a clash on another date never
        // counts.
        assertFalse(controller.validateData("Cake", "2026-12-01", "09:30", "10:30"));
        assertFalse(controller.validateData("Pie", "2026-12-02", "09:30", "10:30"));
    }

    @Test
    public void checkExistFolderBoundsAreInclusive() {
        // Both ends of a range match, and one minute outside either end or another date does not.
        assertTrue(controller.checkExistFolder("2026-12-01", "09:00"));
        assertTrue(controller.checkExistFolder("2026-12-01", "10:00"));
        assertFalse(controller.checkExistFolder("2026-12-01", "08:59"));
        assertFalse(controller.checkExistFolder("2026-12-01", "10:01"));
        assertFalse(controller.checkExistFolder("2026-12-02", "09:30"));
    }

    @Test
    public void folderNameThrowsWhereNoProductCoversTheTime() {
        // FolderName has no fallback for a miss, so a caller should check checkExistFolder first.
        assertFalse(controller.checkExistFolder("2026-12-01", "13:00"));
        try {
            controller.FolderName("2026-12-01", "13:00");
            fail("FolderName found a product where none covers the time");
        } catch (RuntimeException expected) {
            // the cursor is empty
        }
    }

    @Test
    public void aListedOrFetchedProductRunsItsOwnOperations() {
        // Products returned by listProducts and getProduct run editImage and validateName against
        // the same table, so the image set here shows up in a fresh list.
        Product listed = controller.listProducts().get(0);
        assertEquals(1, listed.editImage(listed.getpName(), new byte[]{7}));
        assertArrayEquals(new byte[]{7}, controller.listProducts().get(0).getpImage());
        Product fetched = controller.getProduct(1).get(0);
        assertTrue(fetched.validateName(fetched.getpName()));
    }
}
