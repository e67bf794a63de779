#!/bin/sh
# Does what Android's own build would, for Maven: puts the AARs' classes in target/classes, links the
# app's and the libraries' resources into target/res.apk with the ids that R.java holds, and compiles
# the libraries' R classes (an AAR holds none).
set -e
T=target
rm -rf $T/aarx $T/flat $T/gen
mkdir -p $T/aarx $T/flat $T/gen $T/classes
packages=
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d $T/aarx/$name
    unzip -qo $T/aarx/$name/classes.jar -d $T/classes
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aarx/$name/AndroidManifest.xml)
    if [ -n "$(find $T/aarx/$name/res -type f 2>/dev/null)" ]; then
        aapt2 compile --dir $T/aarx/$name/res -o $T/flat/$name.zip
    fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# R.java's ids, as aapt2 takes them: yu.bodnar.twoface:color/light_yellow = 0x7f050071
awk '/static final class/ { type = $5 }
     /static final int/ { name = $5; if (type == "style") gsub("_", ".", name)
                          print "yu.bodnar.twoface:" type "/" name " = " substr($7, 1, 10) }' \
    src/main/java/yu/bodnar/twoface/R.java > $T/ids.txt
aapt2 link -o $T/res.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --stable-ids $T/ids.txt \
    --java $T/gen --extra-packages "${packages#:}" $T/flat/*.zip
rm $T/gen/yu/bodnar/twoface/R.java
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
