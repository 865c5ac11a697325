import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * What the Android Gradle plugin's Jetifier does for a build: rewrites the given AARs, built
 * against the old support library, to AndroidX, in place (through Jetifier's own processor).
 * Run by the pom as: java -cp <jetifier-processor's class path> build/Jetify.java AAR...
 */
public class Jetify {
    public static void main(String[] aars) throws Exception {
        // Jetifier's defaults: forward mode, fall back when a type is missing, keep signatures
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String name : aars) {
            File aar = new File(name);
            File done = new File(aar.getPath() + ".jetified");
            if (done.exists() && done.lastModified() >= aar.lastModified()) {
                continue;
            }
            File out = new File(aar.getPath() + ".tmp.aar");
            processor.transform(Set.of(new FileMapping(aar, out)), false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            done.createNewFile();
            System.out.println("jetified " + aar.getName());
        }
    }
}
