-- The tables the app's SQL reads, in their plainest form, with only the columns it names.
-- On the app's Oracle server andro_v_surat is a view; here it is a table holding its columns.
CREATE TABLE tr_user (id_user INT PRIMARY KEY, username VARCHAR(50), nama VARCHAR(100), id_jabatan INT);
CREATE TABLE tr_jabatan (id_jabatan INT PRIMARY KEY, id_atasan INT);
CREATE TABLE andro_v_surat (
    id_surat INT PRIMARY KEY, no_surat VARCHAR(50), tgl_surat DATE, perihal VARCHAR(200), perihal2 VARCHAR(200),
    kd_masalah VARCHAR(20), id_pengirim INT, dari VARCHAR(100), id_jabatan_pengirim INT, id_pembuat INT,
    kd_status VARCHAR(3), status VARCHAR(50), jn_surat VARCHAR(50), isi TEXT);
CREATE TABLE penerima (id_surat INT, id_penerima INT);
CREATE TABLE pemeriksa (id_surat INT, id_user INT, status_approve CHAR(1));
CREATE TABLE tembusan (id_surat INT, id_user INT);
CREATE TABLE disposisi_h (id_surat INT, id_jabatan_pendisposisi INT);
