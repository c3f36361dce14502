/*
 * Checks that GpsProjection.TransformGrid refuses to run under the licence rules by reading the
 * error code off the GpsException it must throw: 21010 for a wrong code and 21011 once the trial
 * has run out. The trial test points java.io.tmpdir at a JUnit temporary folder that holds a
 * backdated trial file, then puts the old value back.
 */
package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence code and the 30-day trial that every transform checks. */
class LicenseTest
{
   /**
    * Empty grids are enough here because the test passes only if the call throws, and assertThrows
    * fails the test otherwise.
    */
   private static int transformWith(String code) throws Exception
   {
      GpsProjection projection = new GpsProjection();
      GpsGridParameters grid = new GpsGridParameters();
      projection.set_LicenseCode(code);
      GpsException thrown = assertThrows(GpsException.class,
         () -> projection.TransformGrid(grid, grid));
      return thrown.get_ErrorCode();
   }

   @Test
   void wrongCodeIsRefused() throws Exception
   {
      assertEquals(21010, transformWith("AAAAAAAAAAAAAAAA"));
   }

   @Test
   void trialOlderThirtyDaysHasExpired(@TempDir Path folder) throws Exception
   {
      String saved = System.getProperty("java.io.tmpdir");
      try
      {
         System.setProperty("java.io.tmpdir", folder.toString());
         File trial = new File(folder.toFile(), "setup130.tmp");
         trial.createNewFile();
         // 31 days of 86,400,000 ms each puts the file one day past the 30-day trial.
         trial.setLastModified(System.currentTimeMillis() - 31L * 86400000L);
         assertEquals(21011, transformWith(""));
      }
      finally
      {
         // This runs in finally so that later tests in the same JVM see the real temporary folder
         // even when the assertion fails.
         System.setProperty("java.io.tmpdir", saved);
      }
   }
}
