-- Schema of the melderia CMS for MariaDB. Running it again drops and recreates every table.

DROP TABLE IF EXISTS domain_master, tbl_domainpages, tbl_pagewisemetadata, tbl_commonmetadata, tbl_portaluser,
	tbl_album, tbl_gallery, tbl_banners, tbl_grhome, tbl_graboutus, tbl_keyprojects, tbl_mailbox, tbl_contactus,
	tbl_grapplications, tbl_powderplant, tbl_references, tbl_productcategory, tbl_products, tbl_productimage,
	tbl_productenquiry;

CREATE TABLE domain_master (id INT AUTO_INCREMENT PRIMARY KEY, shortname VARCHAR(100), domain VARCHAR(255));
CREATE TABLE tbl_domainpages (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, pagename VARCHAR(255), pageurl VARCHAR(255));
CREATE TABLE tbl_pagewisemetadata (pageid INT PRIMARY KEY, domainid INT, metakeywords TEXT, createdDate DATETIME, updatedDate DATETIME);
CREATE TABLE tbl_commonmetadata (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, metdakeywords TEXT, createdDate DATETIME, updatedDate DATETIME);
CREATE TABLE tbl_portaluser (uid INT AUTO_INCREMENT PRIMARY KEY, fname VARCHAR(100), lname VARCHAR(100), category VARCHAR(50),
	profileimage VARCHAR(255), email VARCHAR(255), mobile VARCHAR(20), password VARCHAR(64));
CREATE TABLE tbl_album (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, albumname VARCHAR(255), albumtype VARCHAR(20), status VARCHAR(20),
	createdBy INT, createdDate DATETIME, updatedDate DATETIME);
CREATE TABLE tbl_gallery (id INT AUTO_INCREMENT PRIMARY KEY, albumid INT, domainid INT, image VARCHAR(500), imgtype VARCHAR(20),
	imageyear VARCHAR(10), createdBy INT, createdDate DATETIME, updatedDate DATETIME);
CREATE TABLE tbl_banners (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, bannerimage VARCHAR(255), title1 VARCHAR(255), title2 VARCHAR(255),
	sdesc TEXT, sequenceno INT, status VARCHAR(20), captionpos VARCHAR(50), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_grhome (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(255), image VARCHAR(255), section VARCHAR(50), description TEXT,
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_graboutus (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(255), image VARCHAR(255), page VARCHAR(50), description TEXT,
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_keyprojects (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, protype VARCHAR(255), capacity VARCHAR(255), location VARCHAR(255),
	proimage VARCHAR(255), status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_mailbox (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, name VARCHAR(255), email VARCHAR(255), phone VARCHAR(255),
	subject VARCHAR(255), message TEXT, readStatus VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_contactus (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, address TEXT, munit TEXT, hoffice TEXT,
	phone1 VARCHAR(50), phone2 VARCHAR(50), phone3 VARCHAR(50), email1 VARCHAR(255), email2 VARCHAR(255), email3 VARCHAR(255),
	fburl VARCHAR(255), twiturl VARCHAR(255), linkedinurl VARCHAR(255), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_grapplications (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(255), description TEXT, image VARCHAR(255),
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_powderplant (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(255), description TEXT, image VARCHAR(255),
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_references (id INT AUTO_INCREMENT PRIMARY KEY, page VARCHAR(50), location VARCHAR(255), capacity VARCHAR(255),
	operating VARCHAR(255), status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_productcategory (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, title VARCHAR(255), description TEXT, image VARCHAR(255),
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_products (id INT AUTO_INCREMENT PRIMARY KEY, domainid INT, catid INT, prodtitle VARCHAR(255), brand VARCHAR(255),
	driven VARCHAR(255), design VARCHAR(255), capacity VARCHAR(255), agarde VARCHAR(255), bmaterial VARCHAR(255), mtemp VARCHAR(255),
	powerw VARCHAR(255), weight VARCHAR(255), bcast VARCHAR(255), diameter VARCHAR(255), feedrate VARCHAR(255), workpres VARCHAR(255),
	fuel VARCHAR(255), ibr VARCHAR(255), filter VARCHAR(255), usecase VARCHAR(255), form VARCHAR(255), gstand VARCHAR(255), description TEXT,
	fueltype VARCHAR(255), filterrate VARCHAR(255), dustemision VARCHAR(255), compair VARCHAR(255), dischargeorient VARCHAR(255),
	presuresuction VARCHAR(255), gastemp VARCHAR(255), nozalmaterial VARCHAR(255), liquidgas VARCHAR(255), bulbtemp VARCHAR(255),
	status VARCHAR(20), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_productimage (id INT AUTO_INCREMENT PRIMARY KEY, productid INT, domainid INT, image VARCHAR(255), createDate DATETIME, updateDate DATETIME);
CREATE TABLE tbl_productenquiry (id INT AUTO_INCREMENT PRIMARY KEY, productid INT, produnctname VARCHAR(255), username VARCHAR(255),
	email VARCHAR(255), mobile VARCHAR(50), image VARCHAR(500), message TEXT, createDate DATETIME);

-- Returns the text with its HTML tags removed.
DROP FUNCTION IF EXISTS strip_tags;
CREATE FUNCTION strip_tags(txt TEXT) RETURNS TEXT DETERMINISTIC RETURN REGEXP_REPLACE(txt, '<[^>]*>', '');

-- The admin login: admin@example.com / admin123 (the password is stored as its md5 hex).
INSERT INTO tbl_portaluser (fname, lname, category, email, mobile, password)
	VALUES ('Site', 'Admin', 'Admin', 'admin@example.com', '9999999999', MD5('admin123'));
INSERT INTO domain_master (id, shortname, domain) VALUES (1, 'Example', 'www.example.com'), (2, 'Second site', 'www.example.org');
INSERT INTO tbl_domainpages (domainid, pagename, pageurl) VALUES
	(1, 'Home', 'home'), (1, 'About Us', 'aboutus'), (1, 'Contact Us', 'contactus');
