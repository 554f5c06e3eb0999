#!/bin/sh -e
command -v aapt2 >/dev/null || { apt-get update; apt-get install -y aapt; }
npm ci
L=build/lib C=node_modules/@capacitor/android/capacitor/src/main M=src/main CP=src/test/resources
mvn -q dependency:copy-dependencies -DoutputDirectory=$L
for a in $L/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  CP=$CP:$d/classes.jar
done
aapt2 compile --dir $C/res -o $L/cap.zip
aapt2 compile --dir $M/res -o build/app.zip
# R.java's ids as stable ids
awk '/class/{t=$5}/0x/{n=$4;if(t=="style")gsub("_",".",n);print"it.fenrevik.rider:"t"/"n" = "substr($6,1,10)}' $M/java/it/fenrevik/rider/R.java >build/ids
aapt2 link -o build/app.apk -I $L/android-all-*.jar --manifest $M/AndroidManifest.xml --stable-ids build/ids \
  $L/*.zip -R build/app.zip --auto-add-overlay -A $M/assets -A $C/assets \
  --java build/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
CP=$CP:build/classes:$L/*
javac -d build/classes -cp "$CP" $(find src $C/java build/gen -name '*.java')
java -cp "$CP" org.junit.runner.JUnitCore it.fenrevik.rider.MainActivityTest
