# Applies the QR page members to MenuPage (run from the tree's root).
p='src/main/java/fi/op/android/lompsa/page/MenuPage.java'
s=open(p).read()
if 'showQrCode' not in s:
    s=s.replace('import fi.op.android.lompsa.pagecontent.MenuPageContent;\n','import fi.op.android.lompsa.page.qrcode.QRCodePage;\nimport fi.op.android.lompsa.pagecontent.MenuPageContent;\n',1)
    a='''    /**
     * Makes the pager read its contents again.
     */'''
    s=s.replace(a,'''    /** The QR page (show and read a QR code), made over the menu by the first showQrCode(). */
    public QRCodePage qrCodePage;

    /**
     * Opens the QR page over the menu (the main view header's QR button).
     */
    public void showQrCode() {
        if (qrCodePage == null) {
            qrCodePage = new QRCodePage(this);
            qrCodePage.initialize();
            addView(qrCodePage);
        }
        qrCodePage.setVisibility(VISIBLE);
        qrCodePage.setup();
    }

    /**
     * Shows the menu again: the QR page over it stops scanning and is hidden.
     */
    public void show() {
        if (qrCodePage != null && qrCodePage.getVisibility() == VISIBLE) {
            qrCodePage.stopScanning();
            qrCodePage.setVisibility(GONE);
        }
    }

'''+a,1)
    open(p,'w').write(s)
